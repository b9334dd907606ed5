package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.client.core.presentation.adapter.SearchResultAdapter;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Hands the stored parameters to the SearchResultAdapter lookup.
 */
public final class ProductAdapterProvider extends j implements a<SearchResultAdapter> {
    public final ComponentCallbacks componentCallbacks;
    public final a parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        a parametersProvider = parameters;
        return t0.b.d0.a.B(callbacks).b.b(q.a(SearchResultAdapter.class), null, parametersProvider);
    }

    /**
     * The qualifier is not kept, and the lookup passes null in its place.
     */
    public ProductAdapterProvider(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.componentCallbacks = callbacks;
        this.parameters = parameters;
    }
}
