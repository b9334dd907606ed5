package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * Immutable: the phone number is fixed at construction and has no setter.
 */
public final class VerifyPhoneNumberRequest {
    @b("phoneNumber")
    private final String phoneNumber;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public VerifyPhoneNumberRequest(String phoneNumber) {
        this.phoneNumber =phoneNumber;
    }

}
