/*
 * Carries a phone verification payload for Gson: the number, gender and sign-up codes, a message,
 * and an OTP with its token.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * All six properties are non-null with no defaults, so Kotlin code must supply every value.
 */
data class PhoneVerification(
    @field:SerializedName("phoneNumber")
    val phoneNumber: String,
    @field:SerializedName("genderStatus")
    val genderStatus: Int,
    @field:SerializedName("signUpType")
    val signUpType: Int,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("otpNo")
    val otpNo: String,
    @field:SerializedName("otpToken")
    val otpToken: String
)
