package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * Only image lacks a default, so every construction must pass it, even as null.
 */
data class PaymentType(
    @field:b("paymentTypeId")
    val paymentTypeId: Int? = 0,
    @field:b("name")
    val name: String? = "",
    @field:b("code")
    val code: String? = "",
    @field:b("isOffline")
    val isOffline: Int? = 0,
    @field:b("imagePath")
    val image: String?
)
