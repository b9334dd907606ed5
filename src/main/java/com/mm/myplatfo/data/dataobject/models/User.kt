/*
 * Holds a customer's account details, session id, sign-up type and reward text as read from JSON
 * by Gson names.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when Kotlin code builds a User; rewardAmount and rewardAmountText have none,
 * so callers must always pass them.
 */
data class User(
    @SerializedName("customerId") val customerId: Long? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("phoneNumber") val phoneNumber: String? = "",
    @SerializedName("password") val password: String? = "",
    @SerializedName("genderStatus") val gender: Int? = 0,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = "",
    @SerializedName("sessionId") val sessionId: String? = "",
    @SerializedName("signUpType") val signUpType: Int = 1,
    @SerializedName("rewardAmount") val rewardAmount: String?,
    @SerializedName("rewardAmountText") val rewardAmountText: String?,
    @SerializedName("otpNo") val otpNo: String? = null,
) {
    // Sign-up type 2 marks an account created through Facebook
    fun isFaceBookUser(): Boolean {
        return signUpType == 2
    }
}
