/*
 * Wraps the sortTypeList JSON array as a list of Sorting options.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class SortingList(
    @SerializedName("sortTypeList") val sortTypeList: List<Sorting>
)
