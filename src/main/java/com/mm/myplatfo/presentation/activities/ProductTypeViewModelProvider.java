package com.mm.myplatfo.presentation.activities;

import shop.app.main.domain.viewmodel.ProductTypeViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up the ProductTypeViewModel for owner, with no qualifier and no parameters.
 */
public final class ProductTypeViewModelProvider extends j implements a<ProductTypeViewModel> {
    public final r0.q.j owner;

    @Override
    public ProductTypeViewModel invoke() {
        return (ProductTypeViewModel) t0.b.d0.a.D(owner, q.a(ProductTypeViewModel.class), null, null);
    }

    public ProductTypeViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
