package com.mm.myplatfo.presentation.activities;

import shop.app.main.domain.viewmodel.CartViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up the CartViewModel for owner, with no qualifier and no parameters.
 */
public final class ProductListCartViewModelProvider extends j implements a<CartViewModel> {
    public final r0.q.j owner;

    @Override
    public CartViewModel invoke() {
        return (CartViewModel) t0.b.d0.a.D(owner, q.a(CartViewModel.class), null, null);
    }

    public ProductListCartViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
