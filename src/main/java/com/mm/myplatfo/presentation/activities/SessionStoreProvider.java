/*
 * Resolves the CustomerSession from the Koin container of the given ComponentCallbacks. It is the
 * lazy initializer SplashActivity uses to read the stored session flag.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import android.content.ComponentCallbacks;

import app.main.core.utils.CustomerSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SessionStoreProvider extends Lambda<CustomerSession> implements Function0<CustomerSession> {
    public final ComponentCallbacks componentCallbacks;

    public SessionStoreProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final CustomerSession invoke() {
        // Looked up by Kotlin class with no qualifier or parameters. If Koin has no definition for
        // CustomerSession, this call throws.
        return (CustomerSession) ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(CustomerSession.class), null, null);
    }
}
