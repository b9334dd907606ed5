package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.ShopViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a ShopViewModel against the owner. The qualifier and parameters arguments are ignored
 * and passed on as null.
 */
public final class ShopViewModelProvider extends Lambda<ShopViewModel> implements Function0<ShopViewModel> {

    public final LifecycleOwner owner;

    public ShopViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ShopViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, ShopViewModel.class, null, null);
    }
}
