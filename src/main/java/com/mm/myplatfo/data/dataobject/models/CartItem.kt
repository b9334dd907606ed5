/*
 * Gson-mapped line of a shopping cart, pairing each raw price or cost with a matching display text
 * field.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. Quantity defaults to 1, and totalPrice is a Double, unlike the string
 * prices. totalCost and totalCostDesc default to null rather than an empty string.
 */
data class CartItem(
    @SerializedName("cartId") val cartId: Long? = 0,
    @SerializedName("itemId") val itemId: Long? = 0,
    @SerializedName("itemName") val itemName: String? = "",
    @SerializedName("itemDescription") val itemDescription: String? = "",
    @SerializedName("itemImageUrl") val itemImageUrl: String? = "",
    @SerializedName("color") val color: String? = "",
    @SerializedName("size") val size: String? = "",
    @SerializedName("unitPrice") val unitPrice: String? = "",
    @SerializedName("unitPriceDesc") val unitPriceDesc: String? = "",
    @SerializedName("totalPrice") val totalPrice: Double? = null,
    @SerializedName("totalPriceDesc") val totalPriceDesc: String? = "",
    @SerializedName("totalQuantity") val totalQuantity: Int? = 1,
    @SerializedName("totalCost") val totalCost: String? = null,
    @SerializedName("totalCostDesc") val totalCostDesc: String? = null,
)
