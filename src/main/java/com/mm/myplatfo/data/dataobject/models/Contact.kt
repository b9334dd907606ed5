/*
 * A Parcelable pair of contact text and its ContactType, written as two strings so it can be
 * passed between Android components.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcel
import android.os.Parcelable

data class Contact(val data: String,
                   val type: ContactType) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, so the data comes before the type name.
     * valueOf throws if the stored name is not a ContactType constant.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ContactType.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        // The enum is stored by name, not by ordinal.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
