/*
 * One product as Gson reads it from JSON, with annotations binding API keys such as productId to
 * shorter property names.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Changing an annotation string breaks binding. Non-null types like name still end up null if the
 * key is absent.
 */
data class Product(
    @SerializedName("productId") val id: Long,
    @SerializedName("productName") val name: String,
    @SerializedName("productImageUrl") val image: String,
    @SerializedName("price") val price: String?,
    @SerializedName("priceDesc") val priceDesc: String,
    @SerializedName("discount") val discount: Int?,
    @SerializedName("discountText") val discountText: String?,
    @SerializedName("alreadyWished") val alreadyWished: Int?,
    @SerializedName("brandImageUrl") val brandImageUrl: String?
)
