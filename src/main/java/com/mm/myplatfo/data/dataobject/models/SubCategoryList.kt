/*
 * Groups the sub-categories read from JSON under their main category's id.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class SubCategoryList(
    @SerializedName("mainCategoryId") val mainCategoryId: Long,
    @SerializedName("subCategoryList") val subCategoryList: List<SubCategory>
)
