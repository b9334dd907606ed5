package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;

import shop.app.main.service.ProductService;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves ProductService through owner, with no qualifier and no parameters.
 */
public final class ProductListServiceProvider extends j implements a<ProductService> {
    public final ComponentCallbacks owner;

    @Override
    public final ProductService invoke() {
        return (ProductService) t0.b.d0.a.B(owner).b.b(q.a(ProductService.class), null, null);
    }

    public ProductListServiceProvider(ComponentCallbacks callbacks, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = callbacks;
    }
}
