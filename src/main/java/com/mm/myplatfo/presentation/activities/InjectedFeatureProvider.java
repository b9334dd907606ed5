package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.client.core.feature.InjectedFeature;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Qualifier and parameters are accepted but dropped, so the lookup always passes null for both.
 */
public final class InjectedFeatureProvider extends j implements a<InjectedFeature> {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        return t0.b.d0.a.B(componentCallbacks).b.b(q.a(InjectedFeature.class), null, null);
    }

    public InjectedFeatureProvider(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.componentCallbacks = callbacks;
    }
}
