/*
 * Gson-read group of products under one product type; the JSON key productResponses fills
 * productList, and isLastPageLoaded defaults to false.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ProductListByProductType(
    @SerializedName("productTypeId")
    val productTypeId: Long,
    @SerializedName("productTypeName")
    val productTypeName: String?,
    @SerializedName("productResponses")
    val productList: List<Product>,
    val isLastPageLoaded: Boolean = false,
)
