/*
 * Carries one search response that Gson fills from JSON; the keys startPriceValue and
 * endPriceValue land in minPrice and maxPrice, and productList may be null.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("mainCategoryId") val mainCategoryId: Long,
    @SerializedName("subCategoryId") val subCategoryId: Long? = null,
    @SerializedName("brandId") val brandId: Long? = null,
    @SerializedName("startPriceValue") val minPrice: Double? = null,
    @SerializedName("endPriceValue") val maxPrice: Double? = null,
    @SerializedName("productList") val productList: List<Product>?
)
