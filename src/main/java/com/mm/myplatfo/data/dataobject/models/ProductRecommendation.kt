/*
 * Aggregate rating for a product; the JSON key ratingList fills ratings, which may be null.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ProductRecommendation(
    val total: String?,
    val rating: Float,
    @SerializedName("ratingList")
    val ratings: List<ProductRating>?,
)
