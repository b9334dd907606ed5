/*
 * Supplies the AuthViewModel to a lazy delegate: invoke asks Koin's ViewModelCompat for it in the
 * owner's ViewModelStore, with no qualifier or parameters.
 */
package com.mm.myplatfo.presentation.activities;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import app.main.core.domain.viewmodel.AuthViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthenticationViewModelInjector extends Lambda<AuthViewModel> implements Function0<AuthViewModel> {
    public final LifecycleOwner owner;

    /**
     * The qualifier and parameters arguments are not stored. The owner must also be a
     * ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
     */
    public AuthenticationViewModelInjector(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public AuthViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, AuthViewModel.class, null, null);
    }
}
