package com.mm.myplatfo.presentation.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper;

import app.core.platform.domain.usecases.firebase.FirebaseTokenSource;
import app.core.platform.domain.viewmodels.AuthViewModel;
import app.core.platform.domain.viewmodels.FirebaseTokenConsumer;
import app.core.platform.domain.viewmodels.FirebaseTokenSetter;
import app.core.platform.domain.viewmodels.FirebaseTokenTransformer;
import app.core.platform.ui.base.AuthenticationDestinationListener;
import app.core.platform.ui.base.AuthenticationNavigationListener;
import app.core.platform.ui.base.AuthenticationStateObserver;
import app.core.platform.ui.base.AuthenticationTokenObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import mm.com.remax.R;

import r0.b.c.i;
import r0.h.b.f;
import r0.u.z.c;

import t0.b.k;

import v0.d;
import v0.m.j;

/**
 * Hosts the authentication navigation graph and starts loading the Firebase token when created.
 */
public final class AuthenticationActivity extends i {
    public static final int REQUEST_ID = 0;
    public HashMap viewCache;
    public final d viewModel$delegate = t0.b.d0.a.P(new AuthenticationViewModelInjector(this, null, null));
    public final d firebaseService$delegate = t0.b.d0.a.P(new AuthenticationServiceInjector(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication);
        NavController controller = f.t(this, R.id.nav_host_fragment);
        j topLevelDestinations = j.e_3;
        Set set = new HashSet<>();
        // The top-level destinations are copied into a new HashSet before the app bar
        // configuration is built.
        set.addAll(topLevelDestinations);
        c configuration = new c(set, null, null, null);
        v0.q.c.i.b(configuration, "AppBarConfiguration.Buil\u2026setOf()\n        ).build()");
        Y((Toolbar) findViewCached(R.id.toolbar));
        controller.a(new r0.u.z.b(this, configuration));
        r0.b.c.a actionBar = T();
        // Unlike the other screens, a missing action bar is tolerated here.
        if (actionBar != null) {
            actionBar.o(false);
        }
        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new AuthenticationNavigationListener(this));
        controller.a(new AuthenticationDestinationListener(this));
        // Both state observers are attached before the token load starts.
        getViewModel().authenticationState.e(this, new AuthenticationStateObserver<>(this));
        getViewModel().firebaseTokenState.e(this, new AuthenticationTokenObserver<>(this));
        AuthViewModel viewModel = getViewModel();
        // This throws if the use case is null, though the token itself comes from
        // FirebaseTokenSource.
        Objects.requireNonNull(viewModel.loadFirebaseTokenUseCase);
        k tokenSource = k.create(FirebaseTokenSource.INSTANCE);
        v0.q.c.i.b(tokenSource, "Observable.create { supp\u2026              }\n        }");
        // Observers first get a DataWrapper holding true and nothing else, ahead of any token
        // value.
        k withLoading = tokenSource.startWith(new DataWrapper(true, null, null, null, null, 24, null));
        v0.q.c.i.b(withLoading, "observable.startWith(Dat\u2026tring>(true, null, null))");
        k scheduled = withLoading.compose(FirebaseTokenTransformer.INSTANCE);
        FirebaseTokenSetter setter = new FirebaseTokenSetter(viewModel.firebaseToken);
        t0.b.x.b disposable = scheduled.subscribe(new FirebaseTokenConsumer(setter));
        v0.q.c.i.b(disposable, "loadFirebaseTokenUseCase\u2026firebaseToken::postValue)");
        // The subscription's disposable is handed to the view model rather than kept here.
        viewModel.addDisposable(disposable);
    }

    // Looks up a view once and keeps it for later calls
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final AuthViewModel getViewModel() {
        return (AuthViewModel) viewModel$delegate.getValue();
    }
}
