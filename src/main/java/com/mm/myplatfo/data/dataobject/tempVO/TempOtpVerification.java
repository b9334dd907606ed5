/*
 * Holds a phone number and an OTP as plain mutable strings; the no-argument constructor leaves
 * both null.
 */
package com.mm.myplatfo.data.dataobject.tempVO;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TempOtpVerification {
    private String otp;
    private String phoneNumber;

    public TempOtpVerification(String phoneNumber, String otp) {
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public TempOtpVerification(String phoneNumber, String otp, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask nulls phoneNumber and bit 2 nulls otp, so mask 2 keeps the phone number
        // and drops the code; marker is not read.
        this((mask & 1) != 0 ? null : phoneNumber, (mask & 2) != 0 ? null : otp);
    }

    public final String getOtp() {
        return this.otp;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public TempOtpVerification() {
        this(null, null, 3, null);
    }
}
