/*
 * Describes one shop as Gson reads it from JSON, and implements Locatable through its name,
 * latitude and longitude so it can be passed wherever a Locatable is expected.
 */
package com.mm.myplatfo.data.dataobject.models

import com.mm.myplatfo.data.dataobject.markers.Locatable
import com.google.gson.annotations.SerializedName

/**
 * Only image, read from the imgPath key, and openingHour are nullable; every other field is
 * declared non-null.
 */
data class Shop(
    @SerializedName("id") val id: Long,
    @SerializedName("stateId") val stateId: Long,
    @SerializedName("stateName") val stateName: String,
    @SerializedName("name") override val name: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("email") val email: String,
    @SerializedName("address") val address: String,
    @SerializedName("latitude") override val latitude: Double,
    @SerializedName("longitude") override val longitude: Double,
    @SerializedName("status") val status: Int,
    @SerializedName("description") val description: String,
    @SerializedName("imgPath") val image: String?,
    @SerializedName("openingHour") val openingHour: String?
): Locatable
