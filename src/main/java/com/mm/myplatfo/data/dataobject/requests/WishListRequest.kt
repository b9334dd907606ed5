/*
 * Gson request body pairing a product id with a customer id.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class WishListRequest(
    @SerializedName("productId")
    val productId: Long,
    @SerializedName("customerId")
    val customerId: Long
)
