package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.CategoryViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves CategoryViewModel for the owner when invoked. The qualifier and parameters are not
 * kept.
 */
public final class CategoryViewModelInjector extends j implements a<CategoryViewModel> {
    public final r0.q.j owner;

    public CategoryViewModelInjector(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public CategoryViewModel invoke() {
        return (CategoryViewModel) t0.b.d0.a.D(owner, q.a(CategoryViewModel.class), null, null);
    }
}
