/*
 * Pairs a phone number with an OTP kept as text, so leading zeros stay.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

data class OtpVerificationRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("otpNo")
    val otpNo: String
)
