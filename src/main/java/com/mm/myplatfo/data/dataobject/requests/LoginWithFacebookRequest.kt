/*
 * Builds a Facebook login body; deviceToken may be null.
 */
package com.mm.myplatfo.data.dataobject.requests

import com.google.gson.annotations.SerializedName

/**
 * The two fixed codes sit in the class body, so callers cannot set them and equals skips them.
 */
data class LoginWithFacebookRequest(
    @SerializedName("facebookId")
    val facebookId: String,

    @SerializedName("deviceToken")
    val deviceToken: String?
) {
    // signup type
    @SerializedName("signUpType")
    val signUpType = 2
    // device type
    @SerializedName("deviceType")
    val deviceType = 1
}
