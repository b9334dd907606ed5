/*
 * Support data from the server: the FAQ and about-us links and the contact entries, any of which
 * may be null.
 */
package com.mm.myplatfo.data.dataobject.responses

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.models.Contact

data class CustomerSupportResponse(
    @SerializedName("faqUrl")
    val faqUrl: String?,
    @SerializedName("aboutUsUrl")
    val aboutUsUrl: String?,
    @SerializedName("contactList")
    val contactList: List<Contact>?
)
