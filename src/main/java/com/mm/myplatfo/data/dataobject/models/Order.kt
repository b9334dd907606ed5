/*
 * Maps one order from JSON through Gson. id, code and orderedDate are declared non-null, while
 * totalCost, paymentType and orderStatusDesc may be null.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class Order (
    @SerializedName("orderId"         ) val id            : Long,
    @SerializedName("orderCodeNo"     ) val code          : String,
    @SerializedName("orderedDate"      ) val orderedDate   : String,
    @SerializedName("totalCost"       ) val totalCost     : String?,
    @SerializedName("paymentType"     ) val paymentType     : String?,
    @SerializedName("orderStatusDesc" ) val orderStatusDesc : String?
)
