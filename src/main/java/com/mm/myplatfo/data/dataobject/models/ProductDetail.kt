/*
 * Holds one product's full detail parsed from JSON, with each @SerializedName key mapping a
 * response field onto a Kotlin property. Item details, reviews and the recommendation use their
 * own types, and isWished turns the integer wished flag into a Boolean.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.responses.ProductItemDetail
import com.mm.myplatfo.data.dataobject.responses.Review

data class ProductDetail(
    @SerializedName("productId")
    val id: Long,
    @SerializedName("productName")
    val name: String,
    @SerializedName("sellPrice")
    val sellPrice: Double,
    @SerializedName("sellPriceDesc")
    val sellPriceDesc: String,
    @SerializedName("originalPrice")
    val originalPrice: Double?,
    @SerializedName("originalPriceDesc")
    val originalPriceDesc: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("wished")
    val wished: Int, // 0(false), 1(true)
    @SerializedName("overview")
    val overview: String,
    @SerializedName("recommendation")
    val recommendation: ProductRecommendation,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("highlights")
    val highLights: List<String>?,
    @SerializedName("productImages")
    val images: List<String>,
    @SerializedName("itemResponses")
    val itemDetails: List<ProductItemDetail>,
    @SerializedName("reviewResponses")
    val reviews: List<Review>,
    @SerializedName("facebookShareUrl")
    val facebookShareUrl: String?

) {
    /**
     * Only exactly 1 counts as wished, so 0 or any other value, such as 2, returns false.
     */
    fun isWished(): Boolean {
        return wished == 1
    }
}
