/*
 * Holds a customer's account data mapped from JSON by Gson, where several keys differ from the
 * property names (customerId to id, genderStatus to gender, profileImageUrl to image). Gender is
 * kept as a raw Int and read through isMale and isFemale.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class UserDetail(
        @SerializedName("customerId") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("phoneNumber") val phoneNumber: String,
        @SerializedName("password") val password: String,
        @SerializedName("genderStatus") val gender: Int,
        @SerializedName("profileImageUrl") val image: String,
        @SerializedName("sessionId") val sessionId: String,
        @SerializedName("signUpType") val signUpType: Int = 1,
        @SerializedName("stateId") val stateId: Long = -1,
        @SerializedName("cityId") val cityId: Long = -1,
        @SerializedName("townshipId") val townshipId: Long = -1,
        @SerializedName("address") val address: String = "",
        @SerializedName("rewardAmount") val rewardAmount: String?,
        @SerializedName("rewardAmountText") val rewardAmountText: String?
) {
    /**
     * Codes compared against gender; any other value makes both isMale and isFemale false.
     */
    companion object {
        const val MALE = 1
        const val FEMALE = 2
    }

    /**
     * Has no backing field, so Gson neither writes nor reads it.
     */
    val isMale
        get() = gender == MALE
    val isFemale
        get() = gender == FEMALE
}
