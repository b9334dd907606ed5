/*
 * Resolves a SearchHelper from the Koin container reached through the given ComponentCallbacks. It
 * serves as the initializer of a kotlin Lazy, which calls invoke once, on first access.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.main.core.utils.SearchHelper;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchHelperProvider extends Lambda<SearchHelper> implements Function0<SearchHelper> {
    public final ComponentCallbacks componentCallbacks;

    public SearchHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final SearchHelper invoke() {
        // Looks up by Kotlin class with no qualifier and no parameters, so the Koin definition for
        // SearchHelper alone decides what is returned.
        return (SearchHelper) ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(SearchHelper.class), null, null);
    }
}
