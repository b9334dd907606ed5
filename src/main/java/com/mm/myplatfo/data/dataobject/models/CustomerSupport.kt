/*
 * A Parcelable bundle of the FAQ URL, the about-us URL and an optional contact list. Each Contact
 * parcels itself inline, and the constructor reads the fields back in exactly the order
 * writeToParcel wrote them.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CustomerSupport(val faqUrl: String?,
                           val aboutUsUrl: String?,
                           val contactList: List<Contact>?) : Parcelable {
    /**
     * Each URL may be null because Parcel.readString returns null for a null written by
     * writeString.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // presence flag, then size and the contacts one after another
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Contact>(size)
                // The items carry no per-item null marker, so each one is read directly through
                // Contact's creator.
                repeat(size) { list.add(Contact.createFromParcel(parcel)) }
                list
            } else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faqUrl)
        parcel.writeString(aboutUsUrl)
        // For two contacts the layout is 1, 2 and then four strings, a data and type name per
        // contact. A null list writes only 0, which lets null and empty be told apart.
        if (contactList != null) {
            parcel.writeInt(1)
            parcel.writeInt(contactList.size)
            for (contact in contactList) {
                contact.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerSupport> {
        override fun createFromParcel(parcel: Parcel): CustomerSupport {
            return CustomerSupport(parcel)
        }

        override fun newArray(size: Int): Array<CustomerSupport?> {
            return arrayOfNulls(size)
        }
    }
}
