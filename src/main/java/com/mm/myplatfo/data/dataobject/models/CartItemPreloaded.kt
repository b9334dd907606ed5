/*
 * Holds one cart line as Gson reads it from JSON, with each property bound to its JSON key by
 * @SerializedName.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Prices and cost stay strings; every field is nullable, and only image lacks a default, so Kotlin
 * callers must pass it.
 */
data class CartItemPreloaded(
    @SerializedName("cartId")
    val cartId: Long? = 0,

    @SerializedName("itemId")
    val itemId: Int? = 0,

    @SerializedName("itemName")
    val itemName: String? = "",

    @SerializedName("itemImageUrl")
    val image: String?,

    @SerializedName("totalQuantity")
    val totalQuantity: Int? = 0,

    @SerializedName("unitPrice")
    val unitPrice: String? = "",

    @SerializedName("totalCost")
    val totalCost: String? = "",

    @SerializedName("unitPriceText")
    val unitPriceText: String? = ""
)
