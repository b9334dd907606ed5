package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.SearchUseCase;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves a SearchUseCase against the owner. The qualifier and parameters arguments are ignored
 * and passed on as null.
 */
public final class SearchUseCaseProvider extends j implements a<SearchUseCase> {

    public final r0.q.j owner;

    public SearchUseCaseProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SearchUseCase invoke() {
        return (SearchUseCase) t0.b.d0.a.D(this.owner, q.a(SearchUseCase.class), null, null);
    }
}
