package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.FavoriteViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves a FavoriteViewModel against the owner. The qualifier and parameters arguments are
 * ignored and passed on as null.
 */
public final class FavoriteViewModelProvider extends j implements a<FavoriteViewModel> {

    public final r0.q.j owner;

    public FavoriteViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public FavoriteViewModel invoke() {
        return (FavoriteViewModel) t0.b.d0.a.D(this.owner, q.a(FavoriteViewModel.class), null, null);
    }
}
