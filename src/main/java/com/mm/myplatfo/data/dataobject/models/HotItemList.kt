/*
 * Wraps a nullable list of ProductItem as one HomeItem entry.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class HotItemList (val data: List<ProductItem>?): HomeItem
