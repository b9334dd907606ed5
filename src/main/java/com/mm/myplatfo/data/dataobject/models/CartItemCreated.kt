/*
 * Gson-mapped result of adding an item to the cart, including the cart's overall quantity.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * The three Desc texts and totalCartQty are non-null with no default, so Kotlin callers must pass
 * them. cartId is an Int here, and totalPrice is a String.
 */
data class CartItemCreated(
    @SerializedName("cartId") val cartId: Int? = 0,
    @SerializedName("itemId") val itemId: Long? = 0,
    @SerializedName("itemImageUrl") val itemImageUrl: String? = "",
    @SerializedName("totalQuantity") val totalQuantity: Int? = 0,
    @SerializedName("unitPrice") val unitPrice: String? = "",
    @SerializedName("unitPriceDesc") val unitPriceDesc: String,
    @SerializedName("totalPrice") val totalPrice: String? = "",
    @SerializedName("totalPriceDesc") val totalPriceDesc: String,
    @SerializedName("totalCost") val totalCost: String? = "",
    @SerializedName("totalCostDesc") val totalCostDesc: String,
    @SerializedName("totalCartQty") val totalCartQty: Int
)
