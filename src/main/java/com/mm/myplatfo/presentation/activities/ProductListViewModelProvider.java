/*
 * Resolves the ProductListViewModel for the given owner through Koin's ViewModel support, scoped
 * to the owner's ViewModelStore, so repeated calls for the same activity return the same instance.
 * The owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import shop.app.main.domain.viewmodel.ProductListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductListViewModelProvider extends Lambda<ProductListViewModel> implements Function0<ProductListViewModel> {
    public final LifecycleOwner owner;

    @Override
    public ProductListViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, ProductListViewModel.class, null, null);
    }

    public ProductListViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
