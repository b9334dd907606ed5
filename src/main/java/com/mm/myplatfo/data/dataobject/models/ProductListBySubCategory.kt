/*
 * Gson-read page of products under one subcategory; the JSON key productResponses fills
 * productList, page has no annotation, and isLastPageLoaded starts false.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ProductListBySubCategory(
    @SerializedName("subCategoryId")
    val subCategoryId: Long,
    @SerializedName("subCategoryName")
    val subCategoryName: String,
    @SerializedName("productResponses")
    val productList: List<Product>,
    val page: Int,
    val isLastPageLoaded: Boolean = false,
)
