/*
 * A no-argument Kotlin function that, on each invoke, looks up CustomerSession in the Koin
 * instance reached through the given component callbacks. Nothing is cached, so every call is a
 * fresh container lookup.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;
import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.main.core.utils.CustomerSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches CustomerSession from the container reached through the callbacks. The qualifier and
 * parameters are ignored.
 */
public final class CustomerSessionInjector extends Lambda<CustomerSession> implements Function0<CustomerSession> {
    public final ComponentCallbacks callbacks;

    public CustomerSessionInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // The argument is the lambda's arity: invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final CustomerSession invoke() {
        // Both qualifier and parameters go to Koin as null, so the unqualified CustomerSession
        // definition is the one returned, cast from Koin's untyped result.
        return (CustomerSession) ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(CustomerSession.class), null, null);
    }
}
