/*
 * Gathers user account fields in one mutable holder; password, confirmPassword and genderStatus
 * default to empty strings, and deviceToken is nullable but starts empty.
 */
package com.mm.myplatfo.data.dataobject.tempVO

data class TempUser (
    var firebaseToken: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var password: String = "",
    var confirmPassword: String = "",
    var genderStatus: String = "",
    var deviceToken: String? = "",
    var facebookId: String? = null,
    var facebookProfileUrl: String? = null
)
