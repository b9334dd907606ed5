/*
 * Describes a township read from JSON with Gson, its name taken from townshipName for spinner
 * display, plus its zone id and delivery fee with text.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

data class Township(
    @SerializedName("id") override val id: Long,
    @SerializedName("townshipName") override val name: String,
    @SerializedName("zoneId") val zoneId: String,
    @SerializedName("deliveryFee") val deliveryFee: Double,
    @SerializedName("deliveryFeeDesc") val deliveryFeeDesc: String
) : SimpleSpinnerData
