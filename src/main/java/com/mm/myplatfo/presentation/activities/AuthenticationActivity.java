/*
 * Hosts the authentication navigation graph and loads the Firebase token. onCreate binds the
 * toolbar to the nav controller and registers observers for the view model's authentication and
 * token state and for destination changes. It then subscribes to a token stream that first emits a
 * DataWrapper built with true and null fields, followed by whatever FirebaseTokenSource produces.
 * Each item is posted into the view model's firebaseToken, and the subscription is handed to the
 * view model.
 */
package com.mm.myplatfo.presentation.activities;

import android.os.Bundle;
import android.view.View;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;
import androidx.navigation.ui.NavigationUI;
import io.reactivex.disposables.Disposable;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper;

import app.core.platform.domain.usecases.firebase.FirebaseTokenSource;
import app.main.core.domain.viewmodel.AuthViewModel;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.collections.EmptySet;

public final class AuthenticationActivity extends AppCompatActivity {
    public static final int REQUEST_ID = 0;
    public HashMap viewCache;
    /**
     * The view model and the customer session are each resolved through their injector on the
     * first getValue.
     */
    public final Lazy viewModel = LazyKt.lazy(new AuthenticationViewModelInjector(this, null, null));
    public final Lazy customerSession = LazyKt.lazy(new CustomerSessionInjector(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication);
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        // With an empty set of top-level destinations, no destination counts as top level, so the
        // Up button is shown on every screen, including the start one.
        EmptySet topLevelDestinations = EmptySet.INSTANCE;
        Set set = new HashSet<>();
        set.addAll(topLevelDestinations);
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(set).build();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "AppBarConfiguration.Buil\u2026setOf()\n        ).build()");
        // The toolbar must become the support action bar before setupActionBarWithNavController
        // runs, since that call works on getSupportActionBar.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        NavigationUI.setupActionBarWithNavController(this, controller, configuration);
        ActionBar actionBar = getSupportActionBar();
        // Unlike in the other screens, a missing action bar is tolerated here.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new AuthenticationNavigationListener(this));
        // AuthenticationDestinationListener is told of every later navigation.
        controller.addOnDestinationChangedListener(new AuthenticationDestinationListener(this));
        getViewModel().authenticationState.observe(this, new AuthenticationStateObserver<>(this));
        getViewModel().firebaseTokenState.observe(this, new AuthenticationTokenObserver<>(this));
        AuthViewModel viewModel = getViewModel();
        // Only checks that the use case is present; the stream below is built directly from
        // FirebaseTokenSource, not through the use case.
        Objects.requireNonNull(viewModel.loadFirebaseTokenUseCase);
        Observable tokenSource = Observable.create(FirebaseTokenSource.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(tokenSource, "Observable.create { supp\u2026              }\n        }");
        // startWith places this wrapper ahead of every item the source emits.
        Observable withLoading = tokenSource.startWith(new DataWrapper(true, null, null, null, null));
        Intrinsics.checkExpressionValueIsNotNull(withLoading, "observable.startWith(Dat\u2026tring>(true, null, null))");
        Observable scheduled = withLoading.compose(FirebaseTokenTransformer.INSTANCE);
        FirebaseTokenSetter setter = new FirebaseTokenSetter(viewModel.firebaseToken);
        Disposable disposable = scheduled.subscribe(new FirebaseTokenConsumer(setter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "loadFirebaseTokenUseCase\u2026firebaseToken::postValue)");
        // The view model, not this activity, keeps the subscription.
        viewModel.addDisposable(disposable);
    }

    // Looks up a view once and keeps it for later calls
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        // A stored null counts as a miss, so a missing view is looked up again on each call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final AuthViewModel getViewModel() {
        return (AuthViewModel) viewModel.getValue();
    }
}
