/*
 * Holds a product type id and a page number under fixed Gson keys.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class ProductByTypeRequest(
    @SerializedName("productTypeId")
    val productTypeId: Long,

    @SerializedName("pageNo")
    val pageNo: Int
)
