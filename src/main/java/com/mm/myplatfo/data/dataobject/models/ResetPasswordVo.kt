/*
 * Gson-mapped value object for a password reset; genderStatus and signUpType arrive as raw Int
 * codes, each from its same-named JSON key.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordVo(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("genderStatus")
    val genderStatus: Int,
    @SerializedName("signUpType")
    val signUpType: Int,
    @SerializedName("message")
    val message: String,
)
