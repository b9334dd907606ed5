/*
 * Builds a search filter screen with main-category, sub-category and brand dropdowns, a keyword
 * field and an apply button, backed by SearchViewModel. onCreate registers observers on the view
 * model's states and lists and attaches the three Koin-resolved adapters to their spinners. It
 * then starts two separate Rx loads, one for main categories and one for brands, whose
 * subscriptions go to the view model. Lists posted by the loads reach the adapters through
 * setItems observers, and a main category choice is handled by SearchMainCategorySelectedAction.
 * onResume sets the keyword field's focus behaviour and focuses it.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.shared.core.presentation.viewmodel.SearchBrandConsumer;
import app.shared.core.presentation.viewmodel.SearchBrandTransformer;
import app.shared.core.presentation.viewmodel.SearchCategoryConsumer;
import app.shared.core.presentation.viewmodel.SearchCategoryFilter;
import app.shared.core.presentation.viewmodel.SearchCategoryFlatMapper;
import app.shared.core.presentation.viewmodel.SearchCategoryTransformer;
import app.main.core.domain.viewmodels.SearchViewModel;
import app.main.core.presentation.activities.BaseActivity;
import app.shared.core.ui.activity.SearchApplyFilterClickListener;
import app.shared.core.ui.activity.SearchErrorObserver;
import app.shared.core.ui.activity.SearchLoadingObserver;
import app.shared.core.ui.activity.SearchMainCategorySelectedAction;
import app.shared.core.ui.activity.SearchMessageObserver;
import app.shared.core.ui.activity.SearchNavigationClickListener;
import app.shared.core.ui.adapter.DropdownAdapter;
import app.shared.core.ui.listener.SpinnerSelectionListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import mm.com.remax.R;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.qualifier.Qualifier;

public final class SearchActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Cache of views per id, created and filled only by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Obtained through Koin's ViewModelCompat from this activity's ViewModelStore on the first
     * getViewModel call.
     */
    public final Lazy<SearchViewModel> viewModel = LazyKt.lazy(new SearchViewModelProvider(this, null, null));
    /**
     * Index 0, 1 or 2 picks a branch in AdapterProvider.invoke, and every branch performs the same
     * Koin lookup for DropdownAdapter.
     */
    public final Lazy<DropdownAdapter> mainCategoryAdapter = LazyKt.lazy(new AdapterProvider(0, this, null, null));
    public final Lazy<DropdownAdapter> subCategoryAdapter = LazyKt.lazy(new AdapterProvider(1, this, null, null));
    public final Lazy<DropdownAdapter> brandAdapter = LazyKt.lazy(new AdapterProvider(2, this, null, null));
    public boolean isFirstLoad = true;
    public final String screenName = "Search";

    public final SearchViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Returns the layout's default_progress_bar through the view cache.
     */
    @Override
    public View getProgressView() {
        return findCachedViewById(R.id.default_progress_bar);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // Installing the toolbar as the support action bar is what gives getSupportActionBar a bar
        // to return for the branch below.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Views, observers and loads are set up only when there is an action bar. Otherwise onCreate
        // throws a NullPointerException.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_title");
            appCompatTextView.setText(getString(R.string.title_search));
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new SearchNavigationClickListener(this));
            // Observers are bound to this activity's lifecycle and registered before the loads
            // below start.
            getViewModel().loadingState.observe(this, new SearchLoadingObserver<>(this));
            getViewModel().errorState.observe(this, new SearchErrorObserver<>(this));
            getViewModel().messageState.observe(this, new SearchMessageObserver<>(this));
            // The lists the loads below post go straight into the dropdowns.
            getViewModel().mainCategories.observe(this, mainCategoryAdapter.getValue()::setItems);
            getViewModel().subCategories.observe(this, subCategoryAdapter.getValue()::setItems);
            getViewModel().brands.observe(this, brandAdapter.getValue()::setItems);
            // The method references above already resolved each adapter when they were created, so
            // these spinners get the same instances that the observers fill.
            AppCompatSpinner mainCategorySpinner = (AppCompatSpinner) findCachedViewById(R.id.spMainCategory);
            Intrinsics.checkExpressionValueIsNotNull(mainCategorySpinner, "spMainCategory");
            mainCategorySpinner.setAdapter(mainCategoryAdapter.getValue());
            AppCompatSpinner subCategorySpinner = (AppCompatSpinner) findCachedViewById(R.id.spSubCategory);
            Intrinsics.checkExpressionValueIsNotNull(subCategorySpinner, "spSubCategory");
            subCategorySpinner.setAdapter(subCategoryAdapter.getValue());
            AppCompatSpinner brandSpinner = (AppCompatSpinner) findCachedViewById(R.id.spBrand);
            Intrinsics.checkExpressionValueIsNotNull(brandSpinner, "spBrand");
            brandSpinner.setAdapter(brandAdapter.getValue());
            AppCompatSpinner mainCategoryListenerSpinner = (AppCompatSpinner) findCachedViewById(R.id.spMainCategory);
            Intrinsics.checkExpressionValueIsNotNull(mainCategoryListenerSpinner, "spMainCategory");
            // Only the main category spinner gets a selection listener, and
            // SearchMainCategorySelectedAction receives this activity.
            mainCategoryListenerSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(new SearchMainCategorySelectedAction(this)));
            ((MaterialButton) findCachedViewById(R.id.btnApplyFilter)).setOnClickListener(new SearchApplyFilterClickListener(this));
            SearchViewModel searchViewModel = getViewModel();
            // Main-category items pass SearchCategoryFilter, and each passing item is swapped for
            // the observable that SearchCategoryFlatMapper builds. compose then applies
            // SearchCategoryTransformer to that whole merged stream before SearchCategoryConsumer
            // hands the results to the view model.
            Disposable mainCategorySubscription = searchViewModel.loadMainCategoryUseCase.load().filter(SearchCategoryFilter.INSTANCE).flatMap(new SearchCategoryFlatMapper(searchViewModel)).compose(SearchCategoryTransformer.INSTANCE).subscribe(new SearchCategoryConsumer(searchViewModel));
            Intrinsics.checkExpressionValueIsNotNull(mainCategorySubscription, "loadMainCategoryUseCase.\u2026zippedData)\n            }");
            // Disposal goes to the view model through addDisposable, not to this activity's
            // lifecycle.
            searchViewModel.addDisposable(mainCategorySubscription);
            // The brand load is not chained to the category load, so neither waits for the other's
            // result.
            Disposable brandSubscription = searchViewModel.loadAllBrandsUseCase.load().compose(SearchBrandTransformer.INSTANCE).subscribe(new SearchBrandConsumer(searchViewModel));
            Intrinsics.checkExpressionValueIsNotNull(brandSubscription, "loadAllBrandsUseCase.loa\u2026edData)\n                }");
            searchViewModel.addDisposable(brandSubscription);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the focus listener is replaced each time and the field is
        // focused again whenever the screen returns.
        super.onResume();
        // Shows the keyword hint only while the field has focus.
        ((TextInputEditText) findCachedViewById(R.id.etKeyword)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (TextInputEditText) SearchActivity.this.findCachedViewById(R.id.etKeyword);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "etKeyword");
                    editText.setHint("eg - iPhone");
                } else {
                    EditText editText = (TextInputEditText) SearchActivity.this.findCachedViewById(R.id.etKeyword);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "etKeyword");
                    editText.setHint("");
                }
            }
        });
        ((TextInputEditText) findCachedViewById(R.id.etKeyword)).requestFocus();
    }

    /**
     * Caches lookups by id. A missing view is stored as null, which the next get cannot tell apart
     * from an uncached id, so it is looked up again on each call.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Lazy initializer for the three dropdown adapters. The qualifier and parameters are stored,
     * but every branch passes null for both, and the owner must be a ComponentCallbacks.
     */
    public final class AdapterProvider extends Lambda<DropdownAdapter> implements Function0<DropdownAdapter> {
        public final int index;
        public final Object owner;
        public final Object qualifier;
        public final Object parameters;

        @Override
        public final DropdownAdapter invoke() {
            int i = this.index;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        // An index other than 0, 1 or 2 throws NullPointerException when the lazy
                        // is first read.
                        throw null;
                    }
                    return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
                }
                return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
            }
            return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
        }

        public AdapterProvider(int index, Object owner, Object qualifier, Object parameters) {
            super(0);
            this.index = index;
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Provider for the viewModel lazy: the owner is cast to ViewModelStoreOwner on invoke, which
     * this activity satisfies.
     */
    public final class SearchViewModelProvider extends Lambda<SearchViewModel> implements Function0<SearchViewModel> {
        public final LifecycleOwner owner;

        @Override
        public SearchViewModel invoke() {
            return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, SearchViewModel.class, null, null);
        }

        public SearchViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }
    }
}
