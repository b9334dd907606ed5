/*
 * Carries one product entry from a JSON response, with prices kept as strings beside their display
 * text and the wish and cart flags kept as integers.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin defaults fill omitted arguments only when built in code, and discount, discountText and
 * brandImage have none, so every call must pass them.
 */
data class ProductItem (
    @SerializedName("id")
    val id: Long? = 0L,
    @SerializedName("productId")
    val productId: Long? = 0L,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("price")
    val price: String? = "",
    @SerializedName("priceDesc")
    val priceDesc: String? = "",
    @SerializedName("originalPrice")
    val originalPrice: String? = "",
    @SerializedName("originalPriceDesc")
    val originalPriceDesc: String? = "",
    @SerializedName("discount")
    val discount: Int?,
    @SerializedName("discountText")
    val discountText: String?,
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("alreadyWished")
    val alreadyWished: Int? = 0,
    @SerializedName("alreadyExistCart")
    val alreadyExistCart: Int? = 0,
    @SerializedName("brandImageUrl")
    val brandImage: String?
)
