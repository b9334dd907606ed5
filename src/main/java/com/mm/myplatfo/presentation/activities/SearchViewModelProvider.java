package com.mm.myplatfo.presentation.activities;

import app.main.core.domain.viewmodels.SearchViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves a SearchViewModel against the owner. The qualifier and parameters arguments are ignored
 * and passed on as null.
 */
public final class SearchViewModelProvider extends j implements a<SearchViewModel> {

    public final r0.q.j owner;

    public SearchViewModelProvider(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SearchViewModel invoke() {
        return (SearchViewModel) t0.b.d0.a.D(this.owner, q.a(SearchViewModel.class), null, null);
    }
}
