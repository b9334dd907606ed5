/*
 * Gathers user profile fields in one mutable holder that, unlike TempSearchFilter, is not
 * Parcelable; every field starts null except stateId, which defaults to 1.
 */
package com.mm.myplatfo.data.dataobject.tempVO

import android.net.Uri

data class TempUserDetail (
    var profileImageUri: Uri? = null,
    var profileImageData: String? = null,
    var cityId: Long? = null,
    var townshipId: Long? = null,
    var stateId: Long? = 1,
    var name: String? = null,
    var phoneNumber: String? = null,
    var address: String? = null,
    var password: String? = null,
    var gender: String? = null
)
