/*
 * A product category read from JSON.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson uses the no-arg constructor and missing keys keep 0 or "".
 */
data class ProductCategory(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = ""
) {
}
