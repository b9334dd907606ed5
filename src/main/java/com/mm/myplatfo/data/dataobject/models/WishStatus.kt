package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * Both ids accept null; 0 is only the constructor default.
 */
data class WishStatus(
        @b("wishId") val wishId: Long? = 0,
        @b("productId") val productId: Long? = 0
)
