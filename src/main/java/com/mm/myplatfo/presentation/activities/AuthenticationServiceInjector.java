package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.core.platform.helpers.CustomerSession;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Fetches CustomerSession from the container reached through the callbacks. The qualifier and
 * parameters are ignored.
 */
public final class AuthenticationServiceInjector extends j implements a<CustomerSession> {
    public final ComponentCallbacks callbacks;

    public AuthenticationServiceInjector(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final CustomerSession invoke() {
        return (CustomerSession) t0.b.d0.a.B(callbacks).b.b(q.a(CustomerSession.class), null, null);
    }
}
