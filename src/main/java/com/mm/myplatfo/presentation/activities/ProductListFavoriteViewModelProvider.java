/*
 * Resolves the FavoriteViewModel for the given owner through Koin's ViewModel support, scoped to
 * the owner's ViewModelStore, so repeated calls for the same activity return the same instance.
 * The owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.client.core.domain.viewmodel.FavoriteViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductListFavoriteViewModelProvider extends Lambda<FavoriteViewModel> implements Function0<FavoriteViewModel> {
    public final LifecycleOwner owner;

    @Override
    public FavoriteViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, FavoriteViewModel.class, null, null);
    }

    public ProductListFavoriteViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
