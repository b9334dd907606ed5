/*
 * Holds one product item's details as Gson builds them from a JSON response, with each property
 * bound to its JSON key through @SerializedName.
 */
package com.mm.myplatfo.data.dataobject.responses

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their keys (itemId to id, itemImageUrl to image,
 * avaliableQuantity to quantity), so match on the key strings; only images and originalPrice may
 * be null, and sellPrice is a String while originalPrice is a Double.
 */
data class ProductItemDetail(@SerializedName("productId") val productId: Long,
                             @SerializedName("itemId") val id: Long,
                             @SerializedName("itemImageUrl") val image: String,
                             @SerializedName("images") val images: List<String>?,
                             @SerializedName("itemName") val name: String,
                             @SerializedName("itemsize") val size: String,
                             @SerializedName("itemColor") val color: String,
                             @SerializedName("avaliableQuantity") val quantity: Int,
                             @SerializedName("itemSellPrice") val sellPrice: String,
                             @SerializedName("itemSellPriceDesc") val sellPriceDesc: String,
                             @SerializedName("itemOriginalPrice") val originalPrice: Double?,
                             @SerializedName("itemOriginalPriceDesc") val originalPriceDesc: String) {
}
