/*
 * Gson request body carrying a customer's profile changes under the JSON keys named in each
 * annotation.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

/**
 * Only customerId is required; every other field is nullable, and the location goes as separate
 * state, city and township ids.
 */
data class UpdateUserDetailRequest(
    @SerializedName("customerId")
    val customerId: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("genderStatus")
    val genderStatus: String?,
    @SerializedName("stateId")
    val stateId: Long?,
    @SerializedName("cityId")
    val cityId: Long?,
    @SerializedName("townshipId")
    val townshipId: Long?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("profileImage")
    val profileImage: String?
)
