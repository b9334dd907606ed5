/*
 * Resolves a SearchResultAdapter from the Koin container of the given ComponentCallbacks when a
 * kotlin Lazy first asks for it. It passes along a parameters function so the adapter definition
 * can receive runtime arguments.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import app.client.core.presentation.adapter.SearchResultAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchResultAdapterProvider extends Lambda<SearchResultAdapter> implements Function0<SearchResultAdapter> {

    public final ComponentCallbacks componentCallbacks;
    /**
     * Koin runs this during the lookup. SearchResultActivity passes one that yields the activity
     * itself.
     */
    public final Function0 parameters;

    public SearchResultAdapterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.parameters = parameters;
    }

    @Override
    public final SearchResultAdapter invoke() {
        return (SearchResultAdapter) ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(SearchResultAdapter.class), null, this.parameters);
    }
}
