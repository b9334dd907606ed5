/*
 * Holds one category's id, name and image URL. Gson reads it from JSON using the SerializedName
 * keys, and it can be passed through a Parcel and used as SimpleSpinnerData.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

data class MainCategory(
    @SerializedName("categoryId")
    override val id    : Long,
    @SerializedName("categoryName")
    override val name: String,
    @SerializedName("categoryImageUrl")
    val image : String
): Parcelable, SimpleSpinnerData {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainCategory> = object : Parcelable.Creator<MainCategory> {
            override fun createFromParcel(parcel: Parcel): MainCategory {
                // Reads the fields in the order writeToParcel writes them: id, then name, then
                // image. A null string read back fails the !! check with an exception.
                return MainCategory(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MainCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, or fields are read back into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }
}
