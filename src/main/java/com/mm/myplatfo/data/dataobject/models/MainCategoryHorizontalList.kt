/*
 * Wraps a nullable list of MainCategory as one HomeItem entry.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class MainCategoryHorizontalList(val categoriesResponse: List<MainCategory>?): HomeItem
