/*
 * Brand record mapped by Gson from brandId/brandName keys, usable as spinner data and Parcelable
 * through Parcelize.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import kotlinx.android.parcel.Parcelize

/**
 * Only the image URL is optional, defaulting to an empty string.
 */
@Parcelize
data class Brand(
    @SerializedName("brandId") override val id: Long,
    @SerializedName("brandName") override val name: String,
    @SerializedName("brandImageUrl") val brandImageUrl: String? = ""
) : Parcelable, SimpleSpinnerData
