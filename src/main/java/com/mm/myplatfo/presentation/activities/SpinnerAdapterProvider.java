/*
 * Lazily builds the spinner adapters of the category listing, choosing which one by an integer
 * type fixed at construction.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.Context;

import app.client.core.presentation.adapter.FilterSpinnerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpinnerAdapterProvider extends Lambda<Object> implements Function0<Object> {
    public final int type;
    /**
     * Held as Object and cast to ProductListByCategoryActivity at invoke time, so any other owner
     * makes invoke fail with a ClassCastException.
     */
    public final Object owner;

    // Type 0 builds the filter adapter, type 1 the sort adapter
    @Override
    public final Object invoke() {
        int adapterType = type;
        if (adapterType != 0) {
            if (adapterType != 1) {
                throw null;
            }
            Context applicationContext = ((ProductListByCategoryActivity) owner).getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            // Only types 0 and 1 return an adapter, and both construct a FilterSpinnerAdapter from
            // the application context.
            return new FilterSpinnerAdapter(applicationContext);
        }
        Context applicationContext = ((ProductListByCategoryActivity) owner).getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        return new FilterSpinnerAdapter(applicationContext);
    }

    public SpinnerAdapterProvider(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
