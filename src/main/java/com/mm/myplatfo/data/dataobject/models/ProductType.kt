/*
 * Product type that Gson reads from JSON and that @Parcelize makes Parcelable, so it can travel in
 * an Android Bundle; imagePath may be null.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductType(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("imagePath")
    val imagePath: String?,
    @SerializedName("sequenceNo")
    val sequenceNo: Int,
) : Parcelable
