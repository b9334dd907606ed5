/*
 * Wraps a possibly null list of products as one HomeItem entry.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class BestOfferItemList(
    val products: List<ProductItem>?


):HomeItem
