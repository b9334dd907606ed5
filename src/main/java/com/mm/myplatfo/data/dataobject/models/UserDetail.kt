package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * Location ids default to -1 when omitted; the reward fields need an explicit value, possibly
 * null.
 */
data class UserDetail(
        @b("customerId") val id: Long,
        @b("name") val name: String,
        @b("phoneNumber") val phoneNumber: String,
        @b("password") val password: String,
        @b("genderStatus") val gender: Int,
        @b("profileImageUrl") val image: String,
        @b("sessionId") val sessionId: String,
        @b("signUpType") val signUpType: Int = 1,
        @b("stateId") val stateId: Long = -1,
        @b("cityId") val cityId: Long = -1,
        @b("townshipId") val townshipId: Long = -1,
        @b("address") val address: String = "",
        @b("rewardAmount") val rewardAmount: String?,
        @b("rewardAmountText") val rewardAmountText: String?
) {
    companion object {
        const val MALE = 1
        const val FEMALE = 2
    }

    /**
     * Any gender code other than MALE or FEMALE makes both isMale and isFemale false.
     */
    val isMale
        get() = gender == MALE
    val isFemale
        get() = gender == FEMALE
}
