/*
 * Resolves the ProductTypeViewModel for the given owner through Koin's ViewModel support, scoped
 * to the owner's ViewModelStore, so repeated calls for the same activity return the same instance.
 * The owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import shop.app.main.domain.viewmodel.ProductTypeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductTypeViewModelProvider extends Lambda<ProductTypeViewModel> implements Function0<ProductTypeViewModel> {
    public final LifecycleOwner owner;

    @Override
    public ProductTypeViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, ProductTypeViewModel.class, null, null);
    }

    public ProductTypeViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
