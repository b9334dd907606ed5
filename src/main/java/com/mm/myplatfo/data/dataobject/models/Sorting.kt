/*
 * Maps one sort option onto SimpleSpinnerData: the JSON code and description become id and name,
 * and defaultSortType sets isDefault.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import com.google.gson.annotations.SerializedName

data class Sorting(
    @SerializedName("code") override val id: Long,
    @SerializedName("description") override val name: String,
    @SerializedName("defaultSortType") val isDefault: Boolean = false
): SimpleSpinnerData
