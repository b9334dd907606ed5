/*
 * Supplies a ProductTypeAdapter on demand by asking the Koin container reachable from the given
 * component for one. It passes along the caller's parameter function so the adapter definition can
 * receive extra values. ProductTypeActivity wraps it in a lazy, so the lookup runs once, on first
 * use.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductTypeAdapterProvider extends Lambda<ProductTypeAdapter> implements Function0<ProductTypeAdapter> {
    public final ComponentCallbacks owner;
    public final Function0 parameters;

    @Override
    public final ProductTypeAdapter invoke() {
        return (ProductTypeAdapter) ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(ProductTypeAdapter.class), null, parameters);
    }

    public ProductTypeAdapterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = callbacks;
        this.parameters = parameters;
    }
}
