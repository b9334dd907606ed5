/*
 * Wraps the stateList JSON array as a list of StateLocation entries.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class StateLocationList(
    @SerializedName("stateList") val stateList: List<StateLocation>
)
