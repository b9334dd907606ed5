/*
 * Collects cart ids, payment code, delivery details and an optional remark to confirm an order.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

/**
 * rewardPointAmount goes out under the key cashBackAmount; stateId and cityId default to 0, not
 * null.
 */
data class OrderConfirmRequest(
    @SerializedName("cartIdList") var cartIdList: List<Long>,
    @SerializedName("paymentTypeCode") var paymentTypeCode: String,

    @SerializedName("townshipId") var townshipId: Long,
    @SerializedName("deliveryAddress") var deliveryAddress: String,
    @SerializedName("remark") var remark: String?,

    @SerializedName("stateId") var stateId: Long? = 0,
    @SerializedName("cityId") var cityId: Long? = 0,

    @SerializedName("cashBackAmount") val rewardPointAmount: Int = 0
)
