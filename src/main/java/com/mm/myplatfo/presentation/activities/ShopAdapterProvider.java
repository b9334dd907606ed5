/*
 * Resolves a ShopPagerAdapter from the Koin container of the given ComponentCallbacks on the first
 * read of a kotlin Lazy. It forwards a parameters function that Koin runs to build the
 * definition's arguments.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import app.main.core.presentation.adapters.ShopPagerAdapter;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ShopAdapterProvider extends Lambda<ShopPagerAdapter> implements Function0<ShopPagerAdapter> {

    public final ComponentCallbacks componentCallbacks;
    /**
     * ShopListActivity supplies one that yields its support fragment manager, which the pager
     * adapter definition then receives.
     */
    public final Function0 parameters;

    public ShopAdapterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.parameters = parameters;
    }

    @Override
    public final ShopPagerAdapter invoke() {
        return (ShopPagerAdapter) ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(ShopPagerAdapter.class), null, this.parameters);
    }
}
