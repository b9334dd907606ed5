/*
 * Supplies the CategoryViewModel to a lazy delegate: invoke asks Koin's ViewModelCompat for it in
 * the owner's ViewModelStore, with no qualifier or parameters.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.platform.domain.viewmodels.CategoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CategoryViewModelInjector extends Lambda<CategoryViewModel> implements Function0<CategoryViewModel> {
    public final LifecycleOwner owner;

    /**
     * The qualifier and parameters arguments are discarded. The owner must also be a
     * ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
     */
    public CategoryViewModelInjector(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public CategoryViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, CategoryViewModel.class, null, null);
    }
}
