/*
 * Pairs a wish entry's id with its product id, both nullable and defaulting to 0.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class WishStatus(
        @SerializedName("wishId") val wishId: Long? = 0,
        @SerializedName("productId") val productId: Long? = 0
)
