/*
 * Supplies the SearchViewModel for a kotlin Lazy. invoke resolves it through Koin's
 * ViewModelCompat against the owner's ViewModelStore, so one instance outlives configuration
 * changes of that owner.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.main.core.domain.viewmodels.SearchViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchViewModelProvider extends Lambda<SearchViewModel> implements Function0<SearchViewModel> {

    public final LifecycleOwner owner;

    public SearchViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SearchViewModel invoke() {
        // The owner passed in must also be a ViewModelStoreOwner, or this cast fails.
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, SearchViewModel.class, null, null);
    }
}
