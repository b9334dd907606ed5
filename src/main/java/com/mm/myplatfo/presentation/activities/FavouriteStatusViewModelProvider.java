/*
 * Lazily supplies the FavouriteStatusViewModel for a given owner, so the listing activity can
 * create it through Koin on first use.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.client.core.domain.viewmodel.FavouriteStatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FavouriteStatusViewModelProvider extends Lambda<Object> implements Function0<Object> {
    public final LifecycleOwner owner;

    @Override
    public Object invoke() {
        // The owner is cast to ViewModelStoreOwner, so the model lives in that owner's store and
        // repeated calls during its life return the same instance. No qualifier or parameters are
        // passed.
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, FavouriteStatusViewModel.class, null, null);
    }

    public FavouriteStatusViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
