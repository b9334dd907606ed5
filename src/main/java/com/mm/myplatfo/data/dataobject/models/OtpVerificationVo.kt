/*
 * Gson-mapped OTP verification data: a phone number, integer gender and sign-up type codes, and a
 * message text.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class OtpVerificationVo(
    @SerializedName("phoneNumber") val phoneNumber:String,
    @SerializedName("genderStatus") val genderStatus:Int,
    @SerializedName("signUpType") val signUpType:Int,
    @SerializedName("message") val message:String
)
