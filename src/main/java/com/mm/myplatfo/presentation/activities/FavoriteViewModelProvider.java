/*
 * Supplies the FavoriteViewModel for a kotlin Lazy. invoke asks Koin's ViewModelCompat for the
 * view model held in the owner's ViewModelStore, so one instance lasts as long as that store.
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

public final class FavoriteViewModelProvider extends Lambda<FavoriteViewModel> implements Function0<FavoriteViewModel> {

    public final LifecycleOwner owner;

    public FavoriteViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public FavoriteViewModel invoke() {
        // The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, FavoriteViewModel.class, null, null);
    }
}
