/*
 * Resolves the CartViewModel for the given owner through Koin's ViewModel support, scoped to the
 * owner's ViewModelStore, so repeated calls for the same activity return the same instance. The
 * owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import shop.app.main.domain.viewmodel.CartViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductListCartViewModelProvider extends Lambda<CartViewModel> implements Function0<CartViewModel> {
    public final LifecycleOwner owner;

    @Override
    public CartViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, CartViewModel.class, null, null);
    }

    public ProductListCartViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
