/*
 * Supplies the ArticleRelatedViewModel to a lazy delegate: invoke asks Koin's ViewModelCompat for
 * that model in the owner's ViewModelStore, passing no qualifier and no parameters.
 */
package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.ArticleRelatedViewModel;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ArticleRelatedViewModelInjector extends Lambda<ArticleRelatedViewModel> implements Function0<ArticleRelatedViewModel> {
    public final LifecycleOwner owner;

    /**
     * The qualifier and parameters arguments are dropped. The owner must also be a
     * ViewModelStoreOwner, otherwise the cast in invoke throws ClassCastException.
     */
    public ArticleRelatedViewModelInjector(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ArticleRelatedViewModel invoke() {
        return ViewModelCompat.getViewModel((ViewModelStoreOwner) owner, ArticleRelatedViewModel.class, null, null);
    }
}
