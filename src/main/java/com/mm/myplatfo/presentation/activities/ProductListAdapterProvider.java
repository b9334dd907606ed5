package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import shop.app.main.ui.adapter.SearchResultAdapter;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves the SearchResultAdapter through owner and forwards the parameters supplier, so the
 * adapter is built with the values the supplier returns.
 */
public final class ProductListAdapterProvider extends j implements a<SearchResultAdapter> {
    public final ComponentCallbacks owner;
    public final a parameters;

    @Override
    public final SearchResultAdapter invoke() {
        ComponentCallbacks callbacks = owner;
        a params = parameters;
        return (SearchResultAdapter) t0.b.d0.a.B(callbacks).b.b(q.a(SearchResultAdapter.class), null, params);
    }

    public ProductListAdapterProvider(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = callbacks;
        this.parameters = parameters;
    }
}
