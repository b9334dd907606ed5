/*
 * Holds the pre-order summary that Gson reads from JSON: totals, delivery fee, tax, cashback,
 * customer, payment types and cart items. Most amounts pair a raw value with a display text
 * string, and the raw types differ (String total, Int fee, Double tax).
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so there is no no-arg constructor. Gson then fills fields
 * without the constructor, and missing keys come out null rather than the declared defaults.
 */
data class PreloadOrderData(
    @SerializedName("totalCost") val totalCost: String? = "",
    @SerializedName("totalCostText") val totalCostText: String? = "",
    @SerializedName("deliverFee") val deliverFee: Int? = 0,
    @SerializedName("deliveryCostText") val deliveryCostText: String? = "",
    @SerializedName("customer") val customer: PreloadCustomer? = null,

    @SerializedName("commercialTax") val commercialTax: Double?,
    @SerializedName("commercialTaxText") val commercialTaxText: String?,
    @SerializedName("commercialTaxAmount") val commercialTaxAmount: String?,
    @SerializedName("commercialTaxAmountText") val commercialTaxAmountText: String?,
    @SerializedName("customerCashBack") val cashBackAmount: Double?,
    @SerializedName("customerCashBackText") val cashBackAmountText: String?,

    @SerializedName("paymentTypeList") val paymentTypeList: List<PaymentType>? = null,

    @SerializedName("cartitemList") val cartitemList: List<CartItemPreloaded>? = null
)
