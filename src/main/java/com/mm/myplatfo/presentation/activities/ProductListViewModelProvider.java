package com.mm.myplatfo.presentation.activities;

import shop.app.main.domain.viewmodel.ProductListViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Looks up the ProductListViewModel for owner, with no qualifier and no parameters.
 */
public final class ProductListViewModelProvider extends j implements a<ProductListViewModel> {
    public final r0.q.j owner;

    @Override
    public ProductListViewModel invoke() {
        return (ProductListViewModel) t0.b.d0.a.D(owner, q.a(ProductListViewModel.class), null, null);
    }

    public ProductListViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }
}
