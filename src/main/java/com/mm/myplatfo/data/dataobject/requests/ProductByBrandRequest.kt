/*
 * Holds a brand id and a page number, each sent under its fixed Gson key.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class ProductByBrandRequest(
    @SerializedName("brandId")
    val brandId: Long,

    @SerializedName("pageNo")
    val pageNo: Int
)
