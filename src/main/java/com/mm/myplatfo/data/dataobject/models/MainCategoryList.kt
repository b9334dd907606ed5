/*
 * Wraps a nullable list of MainCategory as a separate HomeItem type.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.HomeItem

data class MainCategoryList(val categoriesResponse: List<MainCategory>?): HomeItem
