/*
 * Supplies a SearchResultAdapter on demand by asking the Koin container reachable from the given
 * component for one. It passes along the caller's parameter function so the adapter definition can
 * receive extra values. The product grid activity wraps it in a lazy, so the lookup runs once, on
 * first use.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import app.client.core.presentation.adapter.SearchResultAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductListAdapterProvider extends Lambda<SearchResultAdapter> implements Function0<SearchResultAdapter> {
    public final ComponentCallbacks owner;
    public final Function0 parameters;

    @Override
    public final SearchResultAdapter invoke() {
        return (SearchResultAdapter) ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(SearchResultAdapter.class), null, parameters);
    }

    public ProductListAdapterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = callbacks;
        this.parameters = parameters;
    }
}
