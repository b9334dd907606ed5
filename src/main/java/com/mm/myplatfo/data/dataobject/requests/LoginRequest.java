/*
 * Login request body for Gson: phone number, password and device token stay settable, while device
 * type and sign-up type are fixed at 1 by the constructor. The second constructor takes a bit
 * mask, fills in defaults for the flagged arguments, then delegates to the first.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginRequest {

    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("password")
    private String password;
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("deviceType")
    private final int deviceType;
    @SerializedName("signUpType")
    private final int signUpType;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber( String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword( String password) {
        this.password = password;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final int getSignUpType() {
        return this.signUpType;
    }

    public LoginRequest( String phoneNumber,  String password,  String deviceToken) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.deviceToken = deviceToken;
        this.deviceType = 1;
        this.signUpType = 1;
    }

    // Fills in default values for the arguments flagged in mask
    public LoginRequest(String phoneNumber, String password, String deviceToken, int mask, DefaultConstructorMarker marker) {
        // Bit value 4 marks the third argument, the device token; for example mask 4 sends "" even
        // when a token is passed, while mask 0 keeps the given token. Other bits have no effect.
        this(phoneNumber, password, (mask & 4) != 0 ? "" : deviceToken);
    }
}
