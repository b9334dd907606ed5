package com.mm.myplatfo.presentation.activities;

import app.core.platform.domain.viewmodels.AuthViewModel;

import v0.q.b.a;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Resolves AuthViewModel for the owner when invoked. The qualifier and parameters are not kept.
 */
public final class AuthenticationViewModelInjector extends j implements a<AuthViewModel> {
    public final r0.q.j owner;

    public AuthenticationViewModelInjector(r0.q.j owner, y0.b.c.m.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public AuthViewModel invoke() {
        return (AuthViewModel) t0.b.d0.a.D(owner, q.a(AuthViewModel.class), null, null);
    }
}
