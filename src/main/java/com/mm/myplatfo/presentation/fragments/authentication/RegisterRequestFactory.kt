package com.mm.myplatfo.presentation.fragments.authentication

import com.mm.myplatfo.data.dataobject.requests.RegisterRequest

/**
 * The sign-up form's request: the form has matched the confirmation to the password, and the
 * gender goes as its code. The request has no user id or address; whether an OTP comes first is
 * the view model's to decide.
 */
class RegisterRequestFactory(
    private val name: String,
    private val phone: String,
    private val password: String,
    personId: String,
    private val gender: Int,
    address: String,
    otpRequired: Boolean
) {
    fun getRequest() = RegisterRequest(name, phone, password, password, gender.toString())
}
