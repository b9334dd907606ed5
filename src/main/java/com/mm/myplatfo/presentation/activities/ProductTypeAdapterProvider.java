package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves the ProductTypeAdapter through owner and forwards the parameters supplier, so the
 * adapter is built with the values the supplier returns.
 */
public final class ProductTypeAdapterProvider extends j implements a<ProductTypeAdapter> {
    public final ComponentCallbacks owner;
    public final a parameters;

    @Override
    public final ProductTypeAdapter invoke() {
        ComponentCallbacks callbacks = owner;
        a params = parameters;
        return (ProductTypeAdapter) t0.b.d0.a.B(callbacks).b.b(q.a(ProductTypeAdapter.class), null, params);
    }

    public ProductTypeAdapterProvider(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = callbacks;
        this.parameters = parameters;
    }
}
