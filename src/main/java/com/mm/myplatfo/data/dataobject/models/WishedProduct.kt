package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * Every field accepts null; id is Int while productId is Long.
 */
data class WishedProduct(
        @b("id") val id: Int? = 0,
        @b("name") val name: String? = "",
        @b("desctiprion") val desctiption: String? = "",
        @b("imageUrl") val imageUrl: String? = "",
        @b("price") val price: String? = "",
        @b("priceText") val priceText: String? = "",
        @b("productId") val productId: Long? = 0
)
