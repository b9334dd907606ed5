package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.ShopViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves a ShopViewModel against the owner. The qualifier and parameters arguments are ignored
 * and passed on as null.
 */
public final class ShopViewModelProvider extends j implements a<ShopViewModel> {

    public final r0.q.j owner;

    public ShopViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ShopViewModel invoke() {
        return (ShopViewModel) t0.b.d0.a.D(this.owner, q.a(ShopViewModel.class), null, null);
    }
}
