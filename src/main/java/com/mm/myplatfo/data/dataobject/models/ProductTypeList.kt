/*
 * Wraps a list of product types so it can serve as a HomeItem.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class ProductTypeList(val productTypeList: List<ProductType>) : HomeItem
