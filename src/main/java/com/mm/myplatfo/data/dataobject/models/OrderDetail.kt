/*
 * Holds one order's details as Gson parses them, with each SerializedName key mapping a JSON field
 * onto a property. Most amounts come as ready-formatted text, alongside nested PreloadCustomer and
 * OrderItem data.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Some properties take a different name from their JSON key: deliveryFeeText becomes
 * deliveryCostText, cashBackAmount becomes rewardPoint, and orderQrCodeUrl becomes qrUrl. qrUrl is
 * the only var, so it alone can be reassigned after parsing.
 */
data class OrderDetail(
    @SerializedName("orderId")val id: Long,
    @SerializedName("orderNo")val orderNo: String,
    @SerializedName("itemCostText")val itemCostText: String,
    @SerializedName("deliveryFeeText")val deliveryCostText: String?,
    @SerializedName("totalCostText")val totalCostText: String,
    @SerializedName("orderQrCodeUrl")var qrUrl: String,
    @SerializedName("paymentTypeName")val paymentType: String,
    @SerializedName("ratingPoint")val ratingPoint: Int,
    @SerializedName("review")val review: String,
    @SerializedName("orderStatusDesc")val orderStatusDesc: String?,
    @SerializedName("customer")val customer: PreloadCustomer,
    @SerializedName("itemList")val orderItemList: List<OrderItem>,
    @SerializedName("remark")val remark: String,
    @SerializedName("commercialTax")val commercialTax: Double?,
    @SerializedName("commercialTaxAmount")val commercialTaxAmount: Double?,
    @SerializedName("commercialTaxAmountText")val commercialTaxAmountText: String?,
    @SerializedName("cashBackAmount")val rewardPoint: Double?,
    @SerializedName("cashBackAmountText")val rewardPointText: String?,
    @SerializedName("discountText")val discountText: String?,
    @SerializedName("originalTotalCostText")val originalTotalCostText: String?
)
