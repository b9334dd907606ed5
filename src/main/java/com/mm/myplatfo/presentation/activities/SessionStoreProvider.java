package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.main.core.utils.CustomerSession;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up the CustomerSession for the component. The qualifier and parameters arguments are
 * ignored, and the lookup passes null for both.
 */
public final class SessionStoreProvider extends j implements a<CustomerSession> {
    public final ComponentCallbacks componentCallbacks;

    public SessionStoreProvider(ComponentCallbacks componentCallbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final CustomerSession invoke() {
        return (CustomerSession) t0.b.d0.a.B(this.componentCallbacks).b.b(q.a(CustomerSession.class), null, null);
    }
}
