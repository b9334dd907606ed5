/*
 * Resolves the InjectedFeature from the Koin container of an Android component, for use as a lazy
 * initializer.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import app.client.core.feature.InjectedFeature;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InjectedFeatureProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        // The component callbacks object is the route to the app's Koin instance. The lookup uses
        // the Kotlin class with no qualifier and no parameters.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(InjectedFeature.class), null, null);
    }

    public InjectedFeatureProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = callbacks;
    }
}
