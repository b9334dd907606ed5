/*
 * Gson request body naming, by id, the customer whose details are wanted.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class UserDetailRequest(
    @SerializedName("customerId")
    val customerId: Long
)
