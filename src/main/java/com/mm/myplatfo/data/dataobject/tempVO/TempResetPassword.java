/*
 * Holds a phone number with a new password and its confirmation as mutable strings; nothing here
 * compares the two passwords.
 */
package com.mm.myplatfo.data.dataobject.tempVO;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TempResetPassword {
    private String confirmPassword;
    private String password;
    private String phoneNumber;

    /**
     * Arguments come phone number, password, confirmation, the reverse of the field declarations,
     * so positional calls must follow this order.
     */
    public TempResetPassword(String phoneNumber, String password, String confirmPassword) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public TempResetPassword(String phoneNumber, String password, String confirmPassword, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask null phoneNumber, password and confirmPassword; mask 6 keeps
        // only the phone number.
        this((mask & 1) != 0 ? null : phoneNumber, (mask & 2) != 0 ? null : password, (mask & 4) != 0 ? null : confirmPassword);
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public TempResetPassword() {
        // Mask 7 is 1|2|4, so all three start null.
        this(null, null, null, 7, null);
    }
}
