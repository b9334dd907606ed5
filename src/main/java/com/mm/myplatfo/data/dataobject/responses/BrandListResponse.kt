/*
 * Gson reply holding the brands under brandList; the list may be null.
 */
package com.mm.myplatfo.data.dataobject.responses

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.models.Brand

data class BrandListResponse(
    @SerializedName("brandList")
    val brandList: List<Brand>?
)
