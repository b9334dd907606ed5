/*
 * Supplies the ArticleDetailViewModel to a lazy delegate: invoke asks Koin's ViewModelCompat for
 * that model in the owner's ViewModelStore, with no qualifier or parameters.
 */
package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.ArticleDetailViewModel;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ArticleDetailViewModelInjector extends Lambda<ArticleDetailViewModel> implements Function0<ArticleDetailViewModel> {
    public final LifecycleOwner owner;

    /**
     * The qualifier and parameters arguments are not kept. The owner must also be a
     * ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
     */
    public ArticleDetailViewModelInjector(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ArticleDetailViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, ArticleDetailViewModel.class, null, null);
    }
}
