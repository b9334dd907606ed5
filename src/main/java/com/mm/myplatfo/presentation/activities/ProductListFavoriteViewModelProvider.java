package com.mm.myplatfo.presentation.activities;

import shop.app.main.domain.viewmodel.FavoriteViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up the FavoriteViewModel for owner, with no qualifier and no parameters.
 */
public final class ProductListFavoriteViewModelProvider extends j implements a<FavoriteViewModel> {
    public final r0.q.j owner;

    @Override
    public FavoriteViewModel invoke() {
        return (FavoriteViewModel) t0.b.d0.a.D(owner, q.a(FavoriteViewModel.class), null, null);
    }

    public ProductListFavoriteViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
