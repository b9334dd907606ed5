package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.ArticleRelatedViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves ArticleRelatedViewModel for the owner when invoked. The qualifier and parameters are
 * not kept.
 */
public final class ArticleRelatedViewModelInjector extends j implements a<ArticleRelatedViewModel> {
    public final r0.q.j owner;

    public ArticleRelatedViewModelInjector(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ArticleRelatedViewModel invoke() {
        return (ArticleRelatedViewModel) t0.b.d0.a.D(owner, q.a(ArticleRelatedViewModel.class), null, null);
    }
}
