/*
 * Represents a state as a spinner entry that can also travel in a Parcel, written by writeToParcel
 * and rebuilt by CREATOR.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcel
import android.os.Parcelable
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import com.google.gson.annotations.SerializedName

data class StateLocation(
    @SerializedName("id") override val id: Long,
    @SerializedName("stateName") override val name: String
) : SimpleSpinnerData, Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StateLocation> = object : Parcelable.Creator<StateLocation> {
            override fun createFromParcel(parcel: Parcel): StateLocation {
                // Reads the fields in the order writeToParcel writes them, id then name, so both
                // methods must change together.
                return StateLocation(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StateLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
