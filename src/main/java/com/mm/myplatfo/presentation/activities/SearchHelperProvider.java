package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.main.core.utils.SearchHelper;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up a SearchHelper for the component. The qualifier and parameters arguments are ignored,
 * and the lookup passes null for both.
 */
public final class SearchHelperProvider extends j implements a<SearchHelper> {
    public final ComponentCallbacks componentCallbacks;

    public SearchHelperProvider(ComponentCallbacks componentCallbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final SearchHelper invoke() {
        return (SearchHelper) t0.b.d0.a.B(this.componentCallbacks).b.b(q.a(SearchHelper.class), null, null);
    }
}
