/*
 * Registration request body serialized by Gson, covering both password sign-up and Facebook
 * sign-up. Every constructor funnels into the nine-argument one, which also fixes the device type
 * at 1; the Facebook fields and sign-up type are final, while the rest stay settable. The two
 * shorter constructors pick the sign-up style by filling the other style's fields with
 * placeholders, and the masked constructor substitutes defaults argument by argument before
 * delegating.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("password")
    private String password;
    @SerializedName("confirmPassword")
    private String confirmPassword;
    @SerializedName("genderStatus")
    private String genderStatus;
    @SerializedName("deviceToken")
    private String deviceToken;
    /**
     * Set to 1 by the primary constructor; only the setter can change it afterwards.
     */
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("facebookId")
    private final String facebookId;
    @SerializedName("facebookProfileUrl")
    private final String facebookProfileUrl;
    @SerializedName("signUpType")
    private final int signUpType;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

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

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final void setConfirmPassword( String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public final String getGenderStatus() {
        return this.genderStatus;
    }

    public final void setGenderStatus( String genderStatus) {
        this.genderStatus = genderStatus;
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

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getFacebookProfileUrl() {
        return this.facebookProfileUrl;
    }

    public final int getSignUpType() {
        return this.signUpType;
    }

    /**
     * Primary constructor that every other constructor reaches; deviceType is assigned here rather
     * than taken as an argument.
     */
    public RegisterRequest(String name,  String phoneNumber,  String password,  String confirmPassword,  String genderStatus,  String deviceToken,  String facebookId,  String facebookProfileUrl, int signUpType) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.genderStatus = genderStatus;
        this.deviceToken = deviceToken;
        this.facebookId = facebookId;
        this.facebookProfileUrl = facebookProfileUrl;
        this.signUpType = signUpType;
        this.deviceType = 1;
    }

    /**
     * Password sign-up: the device token becomes "", both Facebook fields become null, and the
     * sign-up type is 1.
     */
    public RegisterRequest(String name, String phoneNumber, String password, String confirmPassword, String genderStatus) {
        this(name, phoneNumber, password, confirmPassword, genderStatus, "", null, null, 1);
    }

    /**
     * Facebook sign-up: the password, confirmation, gender and device token are all set to "",
     * while the Facebook id, profile URL and the caller's sign-up type are kept.
     */
    public RegisterRequest(String name, String phoneNumber, String facebookId, String facebookProfileUrl, int signUpType) {
        this(name, phoneNumber, "", "", "", "", facebookId, facebookProfileUrl, signUpType);
    }


    // Fills in default values for the arguments flagged in mask
    public RegisterRequest(String name, String phoneNumber, String password, String confirmPassword, String genderStatus, String deviceToken, String facebookId, String facebookProfileUrl, int signUpType, int mask, DefaultConstructorMarker marker) {
        // Each bit, from 4 upward, stands for one argument from the third onward; name and phone
        // number have no bit, so they always pass through. For example mask 36 (4 + 32) replaces
        // password and device token with "" and keeps the rest.
        this(name, phoneNumber,
                (mask & 4) != 0 ? "" : password,
                (mask & 8) != 0 ? "" : confirmPassword,
                (mask & 16) != 0 ? "" : genderStatus,
                (mask & 32) != 0 ? "" : deviceToken,
                (mask & 64) != 0 ? null : facebookId,
                (mask & 128) != 0 ? null : facebookProfileUrl,
                (mask & 256) != 0 ? 1 : signUpType);
    }
}
