/*
 * Holds a customer's stored profile for Gson decoding: id, name, phone, the city, state and
 * township each as an id and name pair, a delivery address, and a reward amount with its display
 * text.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * The location ids are Long while id is Int; rewardAmount and rewardAmountText have no defaults,
 * so Kotlin callers must pass them, possibly as null.
 */
data class PreloadCustomer(
    @field:SerializedName("id")
    val id: Int? = 0,
    @field:SerializedName("name")
    val name: String? = "",
    @field:SerializedName("phoneNo")
    val phoneNo: String? = "",
    @field:SerializedName("cityId")
    val cityId: Long? = 0,
    @field:SerializedName("cityName")
    val cityName: String? = "",
    @field:SerializedName("stateId")
    val stateId: Long? = 0,
    @field:SerializedName("stateName")
    val stateName: String? = "",
    @field:SerializedName("townshipId")
    val townshipId: Long? = 0,
    @field:SerializedName("townshipName")
    val townshipName: String? = "",
    @field:SerializedName("deliveryAddress")
    val deliveryAddress: String? = "",
    @field:SerializedName("rewardAmount")
    val rewardAmount: Double?,
    @field:SerializedName("rewardAmountText")
    val rewardAmountText: String?
)
