/*
 * Immutable request body holding the phone number to verify, which Gson writes under the JSON key
 * "phoneNumber".
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class VerifyPhoneNumberRequest {
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public VerifyPhoneNumberRequest(String phoneNumber) {
        this.phoneNumber =phoneNumber;
    }

}
