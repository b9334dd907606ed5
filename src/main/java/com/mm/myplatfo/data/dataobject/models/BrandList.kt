/*
 * Holds a nullable list of brands as one home item.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class BrandList(
    val data: List<Brand>?,
): HomeItem
