/*
 * Describes a wished product as Gson-mapped fields; every property is nullable with a default, and
 * price comes both as a raw string and as display text.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class WishedProduct(
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("name") val name: String? = "",
        @SerializedName("desctiprion") val desctiption: String? = "",
        @SerializedName("imageUrl") val imageUrl: String? = "",
        @SerializedName("price") val price: String? = "",
        @SerializedName("priceText") val priceText: String? = "",
        @SerializedName("productId") val productId: Long? = 0
)
