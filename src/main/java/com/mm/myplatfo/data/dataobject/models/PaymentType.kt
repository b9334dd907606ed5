/*
 * Holds one payment option decoded from JSON by Gson, each field bound to its JSON key by
 * SerializedName.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * The image property reads the imagePath key, and isOffline is an Int flag rather than a Boolean.
 */
data class PaymentType(
    @field:SerializedName("paymentTypeId")
    val paymentTypeId: Int? = 0,
    @field:SerializedName("name")
    val name: String? = "",
    @field:SerializedName("code")
    val code: String? = "",
    @field:SerializedName("isOffline")
    val isOffline: Int? = 0,
    @field:SerializedName("imagePath")
    val image: String?
)
