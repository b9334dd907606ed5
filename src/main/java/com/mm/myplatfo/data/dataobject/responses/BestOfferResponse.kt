/*
 * One page of best offer products; the list may be null, and isLastPageLoaded reads false when the
 * key is absent.
 */
package com.mm.myplatfo.data.dataobject.responses

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.models.ProductItem

data class BestOfferResponse(
    @SerializedName("bestOfferList")
    val bestOfferList: List<ProductItem>?,
    @SerializedName("isLastPageLoaded")
    val isLastPageLoaded: Boolean = false
)
