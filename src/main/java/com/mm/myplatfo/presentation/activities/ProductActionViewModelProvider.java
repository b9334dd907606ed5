package com.mm.myplatfo.presentation.activities;

import app.client.core.domain.viewmodel.FavoriteViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * The view model is requested for the given owner. Qualifier and parameters are dropped and sent
 * as null.
 */
public final class ProductActionViewModelProvider extends j implements a<FavoriteViewModel> {
    public final r0.q.j owner;

    @Override
    public Object invoke() {
        return t0.b.d0.a.D(owner, q.a(FavoriteViewModel.class), null, null);
    }

    public ProductActionViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
