/*
 * Holds a sub-category's id, name and optional image link, read from JSON by Gson names, offered
 * as spinner data, and passed between Android components as a Parcel.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

data class SubCategory(
    @SerializedName("id") override val id: Long,
    @SerializedName("name") override val name: String,
    @SerializedName("imageURL") val image: String?
) : SimpleSpinnerData, Parcelable {

    /**
     * Writes id, name, then image; createFromParcel reads in this same order, so both must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategory> {
        /**
         * The name is read with !!, so a parcel holding a null name throws.
         */
        override fun createFromParcel(parcel: Parcel): SubCategory {
            return SubCategory(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubCategory?> {
            return arrayOfNulls(size)
        }
    }

}
