/*
 * Supplies a SearchUseCase for a kotlin Lazy by asking Koin's ViewModelCompat for it as a view
 * model scoped to the owner's ViewModelStore.
 */
package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.SearchUseCase;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchUseCaseProvider extends Lambda<SearchUseCase> implements Function0<SearchUseCase> {

    public final LifecycleOwner owner;

    public SearchUseCaseProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SearchUseCase invoke() {
        // Casts the owner to ViewModelStoreOwner, so only objects that are both a LifecycleOwner
        // and a ViewModelStoreOwner may be passed.
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, SearchUseCase.class, null, null);
    }
}
