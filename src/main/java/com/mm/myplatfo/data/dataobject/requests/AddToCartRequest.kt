/*
 * Sends item, customer, quantity and a unit price held as text, so the price goes into JSON as a
 * string.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("itemId") val itemId: Long,
    @SerializedName("customerId") val customerId: Long,
    @SerializedName("unitPrice") val unitPrice: String,
    @SerializedName("totalQuantity") val totalQuantity: Int,
)
