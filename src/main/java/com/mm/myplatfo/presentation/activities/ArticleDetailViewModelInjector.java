package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.ArticleDetailViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves ArticleDetailViewModel for the owner when invoked. The qualifier and parameters are not
 * kept.
 */
public final class ArticleDetailViewModelInjector extends j implements a<ArticleDetailViewModel> {
    public final r0.q.j owner;

    public ArticleDetailViewModelInjector(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ArticleDetailViewModel invoke() {
        return (ArticleDetailViewModel) t0.b.d0.a.D(owner, q.a(ArticleDetailViewModel.class), null, null);
    }
}
