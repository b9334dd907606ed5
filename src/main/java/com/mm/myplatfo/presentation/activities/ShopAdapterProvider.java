package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.main.core.presentation.adapters.ShopPagerAdapter;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up a ShopPagerAdapter for the component and forwards the stored parameters. The qualifier
 * argument is not kept, and the lookup passes null for it.
 */
public final class ShopAdapterProvider extends j implements a<ShopPagerAdapter> {

    public final ComponentCallbacks componentCallbacks;
    public final a parameters;

    public ShopAdapterProvider(ComponentCallbacks componentCallbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.parameters = parameters;
    }

    @Override
    public final ShopPagerAdapter invoke() {
        return (ShopPagerAdapter) t0.b.d0.a.B(this.componentCallbacks).b.b(q.a(ShopPagerAdapter.class), null, this.parameters);
    }
}
