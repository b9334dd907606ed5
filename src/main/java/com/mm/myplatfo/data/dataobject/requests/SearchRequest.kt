/*
 * Describes a search as a keyword, category, brand and price-range filters, plus a page number
 * that starts at 1.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

/**
 * The keyword and mainCategoryId must always be passed, even as null; minPrice and maxPrice go out
 * as startPriceValue and endPriceValue.
 */
data class SearchRequest(
    @SerializedName("keyword")
    val keyword: String?,

    @SerializedName("mainCategoryId")
    val mainCategoryId: Long?,

    @SerializedName("subCategoryId")
    val subCategoryId: Long? = null,

    @SerializedName("brandId")
    val brandId: Long? = null,

    @SerializedName("startPriceValue")
    val minPrice: Int? = null,

    @SerializedName("endPriceValue")
    val maxPrice: Int? = null,

    @SerializedName("pageNo")
    val pageNo: Int = 1
)
