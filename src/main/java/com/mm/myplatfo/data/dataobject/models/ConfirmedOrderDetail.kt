/*
 * Gson maps a confirmed order's JSON into this immutable value. The costs, tax and discount come
 * already formatted as text, and the item list nests OrderItem objects. The nullable fields are
 * the ones that may be missing from the response.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys: orderId becomes id, orderQrCodeUrl becomes qrUrl
 * and cashBackAmount becomes rewardPoint. Gson fills the fields reflectively without running this
 * constructor, so an absent key leaves even a non-null type holding null.
 */
data class ConfirmedOrderDetail(@SerializedName("orderNo") val orderNo : String,
                                @SerializedName("orderId") val   id : Long,
                                @SerializedName("itemCostText") val itemCostText : String,
                                @SerializedName("deliveryCostText") val deliveryCostText: String? ,
                                @SerializedName("totalCostText") val totalCostText : String,
                                @SerializedName("orderQrCodeUrl") val qrUrl : String,
                                @SerializedName("paymentURL") val paymentUrl : String?,
                                @SerializedName("orderItemList") val orderItemList : List<OrderItem>,
                                @SerializedName("orderStatusCode") val orderStatusCode : Int,
                                @SerializedName("orderStatusDesc") val orderStatusDesc : String,
                                @SerializedName("remark") val remark : String,
                                @SerializedName("commercialTax") val commercialTax : Double?,
                                @SerializedName("commercialTaxText") val commercialTaxText : String? ,
                                @SerializedName("commercialTaxAmountText") val commercialTaxAmountText : String? ,
                                @SerializedName("cashBackAmount") val rewardPoint : Double? ,
                                @SerializedName("originalTotalCostText") val originalTotalCostText : String?,
                                @SerializedName("discountText") val discountText : String?
                                )
