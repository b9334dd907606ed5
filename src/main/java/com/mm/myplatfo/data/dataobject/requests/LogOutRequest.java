package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * Immutable: the customer id is fixed at construction and has no setter.
 */
public final class LogOutRequest {
    @b("customerId")
    private final long customerId;

    public final long getCustomerId() {
        return this.customerId;
    }

    public LogOutRequest( long customerId) {
        super();
        this.customerId = customerId;
    }
}
