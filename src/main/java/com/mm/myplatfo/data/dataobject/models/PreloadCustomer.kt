package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName as b

/**
 * rewardAmount and rewardAmountText have no defaults and must always be passed, possibly as null.
 * The city, state and township ids are Long, while the customer id is Int.
 */
data class PreloadCustomer(
    @field:b("id")
    val id: Int? = 0,
    @field:b("name")
    val name: String? = "",
    @field:b("phoneNo")
    val phoneNo: String? = "",
    @field:b("cityId")
    val cityId: Long? = 0,
    @field:b("cityName")
    val cityName: String? = "",
    @field:b("stateId")
    val stateId: Long? = 0,
    @field:b("stateName")
    val stateName: String? = "",
    @field:b("townshipId")
    val townshipId: Long? = 0,
    @field:b("townshipName")
    val townshipName: String? = "",
    @field:b("deliveryAddress")
    val deliveryAddress: String? = "",
    @field:b("rewardAmount")
    val rewardAmount: Double?,
    @field:b("rewardAmountText")
    val rewardAmountText: String?
)
