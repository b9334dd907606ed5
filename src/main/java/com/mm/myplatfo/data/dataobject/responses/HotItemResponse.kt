/*
 * One page of hot items; the list may be null, and isLastPageLoaded reads false when the key is
 * absent.
 */
package com.mm.myplatfo.data.dataobject.responses

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.models.ProductItem

data class HotItemResponse(
    @SerializedName("hotItemList")
    val hotItemList: List<ProductItem>?,
    @SerializedName("isLastPageLoaded")
    val isLastPageLoaded: Boolean = false
)
