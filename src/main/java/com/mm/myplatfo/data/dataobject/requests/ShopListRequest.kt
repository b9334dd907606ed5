/*
 * Wraps a state id that may be null, sent under the Gson key stateId.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class ShopListRequest(
    @SerializedName("stateId")
    val stateId: Long?
)
