/*
 * Builds the SearchResultAdapter from Koin on demand, handing the definition a parameters function
 * so the adapter can be created with values the caller supplies.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import app.client.core.presentation.adapter.SearchResultAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductAdapterProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentCallbacks componentCallbacks;
    /**
     * Kept and passed on at invoke time, so the parameters are only computed when the adapter is
     * first resolved. The listing activity supplies itself here.
     */
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(SearchResultAdapter.class), null, parameters);
    }

    public ProductAdapterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = callbacks;
        this.parameters = parameters;
    }
}
