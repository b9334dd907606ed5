/*
 * Fetches a ProductService from the Koin container reachable from the given component, with no
 * qualifier and no parameters. Whichever definition Koin holds for that type, single or factory,
 * decides whether instances are shared. The product grid activity resolves it lazily.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import android.content.ComponentCallbacks;

import shop.app.main.service.ProductService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductListServiceProvider extends Lambda<ProductService> implements Function0<ProductService> {
    public final ComponentCallbacks owner;

    @Override
    public final ProductService invoke() {
        return (ProductService) ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(ProductService.class), null, null);
    }

    public ProductListServiceProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = callbacks;
    }
}
