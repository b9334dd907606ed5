/*
 * Pairs a subcategory id with a sorting type and a page number, each under a fixed Gson key.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class ProductByCategoryRequest(
    @SerializedName("subCategoryId")
    val subCategoryId: Long,

    @SerializedName("sortingType")
    val sortingType: Long,

    @SerializedName("pageNo")
    val pageNo: Int
)
