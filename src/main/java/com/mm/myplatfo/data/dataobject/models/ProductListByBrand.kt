/*
 * Groups one brand's products from a JSON response with a paging flag.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ProductListByBrand(
    @SerializedName("brandId")
    val brandId: Long,
    @SerializedName("brandName")
    val brandName: String?,
    @SerializedName("productResponses")
    val productList: List<Product>,

    val isLastPageLoaded: Boolean = false
)
