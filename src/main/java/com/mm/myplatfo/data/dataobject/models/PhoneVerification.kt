package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * All six properties are non-null with no defaults, so every one must be supplied.
 */
data class PhoneVerification(
    @field:b("phoneNumber")
    val phoneNumber: String,
    @field:b("genderStatus")
    val genderStatus: Int,
    @field:b("signUpType")
    val signUpType: Int,
    @field:b("message")
    val message: String,
    @field:b("otpNo")
    val otpNo: String,
    @field:b("otpToken")
    val otpToken: String
)
