/*
 * Shows the products of one subcategory in a grid, with a filter spinner of subcategories, a sort
 * spinner, and paging as the list scrolls. onCreate reads the chosen SubCategory and the
 * subcategory list from the intent, then wires views, listeners and LiveData observers. It then
 * loads the sort options and, through them, the first products. Later pages come from
 * PaginationListener, which reads hasNextPage and isLoading and calls loadNextPage; that method
 * bumps page and runs loadProducts, whose results flow into productsByCategoryVO for the observers
 * to render. Views are found once through findCachedViewById, and most collaborators are built
 * lazily on first use.
 */
package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import androidx.appcompat.app.ActionBar;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.data.dataobject.models.SubCategory;

import app.client.core.presentation.listing.ListingAdapter;
import app.client.core.presentation.activity.LoadingStateObserver;
import app.client.core.presentation.activity.ProductListObserver;
import app.client.core.presentation.activity.FavouriteStatusObserver;
import app.client.core.presentation.activity.FavoriteObserver;
import app.client.core.presentation.activity.ToolbarBackClickListener;
import app.main.core.presentation.activities.BaseActivity;
import app.client.core.presentation.activity.ProductListingType;
import app.client.core.presentation.activity.FilterTypeSelectAction;
import app.client.core.presentation.activity.SortSelectAction;
import app.client.core.presentation.adapter.FilterSpinnerAdapter;
import app.client.core.presentation.adapter.SearchResultAdapter;
import app.client.core.presentation.util.PaginationListener;
import app.client.core.presentation.util.SearchResultView;
import app.client.core.presentation.util.SpinnerItemSelectListener;
import app.client.core.domain.usecase.SortingMapper;
import app.client.core.domain.usecase.SortingTransformer;
import app.client.core.domain.usecase.LoadSortingUseCase;
import app.client.core.domain.viewmodel.FavouriteStatusViewModel;
import app.client.core.domain.viewmodel.ProductByCategoryViewModel;
import app.client.core.domain.viewmodel.ProductByCategoryMapper;
import app.client.core.domain.viewmodel.ProductsLiveDataHolder;
import app.client.core.domain.viewmodel.SortingFilter;
import app.client.core.domain.viewmodel.ProductsFlatMapper;
import app.client.core.domain.viewmodel.ProductsTransformer;
import app.client.core.domain.viewmodel.FavoriteViewModel;
import app.client.core.domain.viewmodel.SortingSubscriber;
import app.client.core.domain.viewmodel.ProductsConsumer;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class ProductListByCategoryActivity extends BaseActivity implements SearchResultView, PaginationListener.Callback {
    public SpinnerItemSelectListener filterOnSelectListener;
    public SpinnerItemSelectListener sortingOnSelectListener;
    /**
     * Set in onCreate before it is added to the recycler view. onDestroy reads it to detach it and
     * throws an uninitialized-property error if it is still null while the recycler view exists.
     */
    public PaginationListener paginationListener;
    /**
     * Starts false and is returned as is by hasNoRecords.
     */
    public boolean hasNoRecords;
    /**
     * Created on first lookup; maps view ids to the views found for them.
     */
    public HashMap viewCache;
    /**
     * Each Lazy here resolves its value on first getValue, not at construction, so Koin lookups
     * and intent reads wait until onCreate or later code touches them.
     */
    public final Lazy productByCategoryViewModel = LazyKt.lazy(new ProductByCategoryViewModelProvider(this, null, null));
    public final Lazy searchResultAdapter;
    public final Lazy injectedFeature;
    public final Lazy favouriteStatusViewModel;
    public final Lazy favoriteViewModel;
    public final Lazy listingAdapter;
    public final Lazy filterSpinnerAdapter;
    public final Lazy sortSpinnerAdapter;
    /**
     * One-based page number sent with each product request. loadNextPage raises it by one before
     * loading, so the first scroll-triggered load asks for page 2.
     */
    public int page;
    public boolean firstLoad;
    public final String screenTitle;
    /**
     * Both start true and are read through hasNextPage and isLoading. loadProducts sets isLoading
     * to true again before each request.
     */
    public boolean hasNextPage;
    public boolean isLoading;
    /**
     * Resolved from the intent on first use, which is the title setup in onCreate.
     */
    public final Lazy subCategory;

    public ProductListByCategoryActivity() {
        // Supplies this activity as the injection parameter of the search result adapter
        final class SearchAdapterParameters extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // parametersOf wraps the activity, so the adapter definition in Koin receives it
                // as its first parameter.
                return DefinitionParametersKt.parametersOf(ProductListByCategoryActivity.this);
            }

            public SearchAdapterParameters() {
                super(0);
            }
        }
        // The adapter is given this activity as its parameter.
        searchResultAdapter = LazyKt.lazy(new ProductAdapterProvider(this, null, new SearchAdapterParameters()));
        // The view models below come from this activity's ViewModel store, so they survive
        // configuration changes and are shared with anything else using that store.
        injectedFeature = LazyKt.lazy(new InjectedFeatureProvider(this, null, null));
        favouriteStatusViewModel = LazyKt.lazy(new FavouriteStatusViewModelProvider(this, null, null));
        favoriteViewModel = LazyKt.lazy(new ProductActionViewModelProvider(this, null, null));
        final class ListingAdapterFactory extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // Built directly rather than from Koin, with the activity and the DEFAULT listing
                // type.
                return new ListingAdapter(ProductListByCategoryActivity.this, ProductListingType.DEFAULT);
            }

            public ListingAdapterFactory() {
                super(0);
            }
        }
        listingAdapter = LazyKt.lazy(new ListingAdapterFactory());
        filterSpinnerAdapter = LazyKt.lazy(new SpinnerAdapterProvider(0, this));
        sortSpinnerAdapter = LazyKt.lazy(new SpinnerAdapterProvider(1, this));
        // Initial state for the first request: page 1, with loading already marked as in progress,
        // since onCreate starts a load.
        page = 1;
        firstLoad = true;
        screenTitle = "Product List by Category";
        hasNextPage = true;
        isLoading = true;
        final class SubCategoryLoader extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // The extra is read lazily because an activity's intent is only available after
                // the system attaches it, not while the constructor runs.
                Parcelable parcelableExtra = ProductListByCategoryActivity.this.getIntent()
                        .getParcelableExtra("categoryId");
                // A missing categoryId extra throws a NullPointerException on first access, which
                // happens in onCreate.
                if (parcelableExtra == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return (SubCategory) parcelableExtra;
            }

            public SubCategoryLoader() {
                super(0);
            }
        }
        subCategory = LazyKt.lazy(new SubCategoryLoader());
    }

    /**
     * Static accessor that lets code holding an activity reach its lazily built adapter, building
     * it if needed.
     */
    public static final SearchResultAdapter getSearchResultAdapter(ProductListByCategoryActivity activity) {
        return (SearchResultAdapter) activity.searchResultAdapter.getValue();
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void loadNextPage() {
        // Example: after page 1 is shown, scrolling to the end moves page to 2 and requests page 2
        // with the spinners' current selections.
        page++;
        loadProducts();
    }

    @Override
    public View getProgressView() {
        return findCachedViewById(mm.com.remax.R.id.default_progress_bar);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasNoRecords() {
        return hasNoRecords;
    }

    /**
     * Requests one page of products for the current filter and sort selections and publishes the
     * result into productsByCategoryVO.
     */
    public final void loadProducts() {
        // Marked before the request, so isLoading reports true while the request is in flight.
        isLoading = true;
        Spinner spType = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spType);
        Intrinsics.checkExpressionValueIsNotNull(spType, "spType");
        // getSelectedItemId returns the adapter's id for the selected row, or
        // AdapterView.INVALID_ROW_ID when nothing is selected, and that value is then sent as is.
        long typeId = spType.getSelectedItemId();
        Spinner spSort = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spSort);
        Intrinsics.checkExpressionValueIsNotNull(spSort, "spSort");
        long sortId = spSort.getSelectedItemId();
        ProductByCategoryViewModel viewModel = getViewModel();
        // The page field is read here, so callers set it before calling. ProductByCategoryMapper
        // reshapes the use case's stream before it reaches the LiveData.
        Observable products = viewModel.productByCategoryUseCase.getProducts(typeId, sortId, page).compose(ProductByCategoryMapper.INSTANCE);
        ProductsLiveDataHolder productsHolder = new ProductsLiveDataHolder(viewModel.productsByCategoryVO);
        // Each emitted value is written into productsByCategoryVO, which triggers the
        // loading-state and product-list observers registered in onCreate.
        Disposable disposable = products.subscribe(new ProductsConsumer(productsHolder));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "productByCategoryUseCase\u2026tsByCategoryVO::setValue)");
        // The subscription is handed to the view model, so the view model holds it rather than
        // this activity.
        viewModel.addDisposable(disposable);
    }

    @Override
    public void onFavouriteClick(long productId) {
        ((FavouriteStatusViewModel) favouriteStatusViewModel.getValue()).toggleFavourite(productId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first; lookups made before it would find no views.
        setContentView(mm.com.remax.R.layout.activity_product_listing);
        // Created before the recycler view setup below, which throws if it is still null.
        paginationListener = new PaginationListener(this);
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just given the toolbar, so a null action bar here ends in a
        // NullPointerException.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The title is shown in tv_title instead, using the subcategory's name. Reading
        // subCategory here is what first loads it from the intent.
        actionBar.setDisplayShowTitleEnabled(false);
        TextView tvTitle = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_title");
        tvTitle.setText(((SubCategory) subCategory.getValue()).getName());
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new ToolbarBackClickListener(this));
        AppCompatSpinner spType = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spType);
        Intrinsics.checkExpressionValueIsNotNull(spType, "spType");
        spType.setAdapter(getFilterSpinnerAdapter());
        Group gpFilter = (Group) findCachedViewById(mm.com.remax.R.id.gpFilter);
        Intrinsics.checkExpressionValueIsNotNull(gpFilter, "gpFilter");
        gpFilter.setVisibility(View.VISIBLE);
        FilterSpinnerAdapter filterAdapter = getFilterSpinnerAdapter();
        // The filter spinner lists the subcategories passed in the subCategories extra; a missing
        // extra fails the not-null check.
        ArrayList subCategories = getIntent().getParcelableArrayListExtra("subCategories");
        Intrinsics.checkExpressionValueIsNotNull(subCategories, "getFilterList()");
        filterAdapter.setItems(subCategories);
        // A negative position means the current subcategory is not in the list, and the spinner
        // keeps its default row. For example, an id found at index 3 selects row 3.
        int position = getFilterSpinnerAdapter().getPositionById(((SubCategory) subCategory.getValue()).getId());
        if (position > -1) {
            ((AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spType)).setSelection(position);
        }
        AppCompatSpinner spSort = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spSort);
        Intrinsics.checkExpressionValueIsNotNull(spSort, "spSort");
        // Attached now, before the sort options are loaded at the end of onCreate.
        spSort.setAdapter((FilterSpinnerAdapter) sortSpinnerAdapter.getValue());
        RecyclerView rvProduct = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product);
        rvProduct.setAdapter((SearchResultAdapter) searchResultAdapter.getValue());
        // The layout manager also comes from Koin, so its grid settings are set by that
        // definition.
        rvProduct.setLayoutManager((RecyclerView.LayoutManager) ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(GridLayoutManager.class), null, null));
        PaginationListener listener = paginationListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paginationListener");
            throw null;
        }
        // Scroll events drive paging through hasNextPage, isLoading and loadNextPage.
        rvProduct.addOnScrollListener(listener);
        TextView tvNoRecord = (TextView) findCachedViewById(mm.com.remax.R.id.tvNoRecord);
        Intrinsics.checkExpressionValueIsNotNull(tvNoRecord, "tvNoRecord");
        tvNoRecord.setText(getString(mm.com.remax.R.string.error_no_product));
        // Filter and sort selections are handled by separate actions, each given this activity.
        // The listeners are attached only after the initial filter selection above.
        filterOnSelectListener = new SpinnerItemSelectListener(new FilterTypeSelectAction(this));
        Spinner typeSpinner = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spType);
        Intrinsics.checkExpressionValueIsNotNull(typeSpinner, "spType");
        SpinnerItemSelectListener filterListener = filterOnSelectListener;
        if (filterListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterOnSelectListener");
            throw null;
        }
        typeSpinner.setOnItemSelectedListener(filterListener);
        sortingOnSelectListener = new SpinnerItemSelectListener(new SortSelectAction(this));
        Spinner sortSpinner = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spSort);
        Intrinsics.checkExpressionValueIsNotNull(sortSpinner, "spSort");
        SpinnerItemSelectListener sortingListener = sortingOnSelectListener;
        if (sortingListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sortingOnSelectListener");
            throw null;
        }
        sortSpinner.setOnItemSelectedListener(sortingListener);
        // Two observers watch the same LiveData, one for the loading state and one for the product
        // list. Both are tied to this activity's lifecycle and stop with it.
        getViewModel().productsByCategoryVO.observe(this, new LoadingStateObserver<>(this));
        getViewModel().productsByCategoryVO.observe(this, new ProductListObserver<>(this));
        ((FavouriteStatusViewModel) favouriteStatusViewModel.getValue()).favouriteState.observe(this, new FavouriteStatusObserver<>(this));
        ((FavoriteViewModel) favoriteViewModel.getValue()).favoriteState.observe(this, new FavoriteObserver<>(this));
        // Load the sort options, then the products of this category
        long id = ((SubCategory) subCategory.getValue()).getId();
        ProductByCategoryViewModel viewModel = getViewModel();
        LoadSortingUseCase loadSortingUseCase = viewModel.loadSortingUseCase;
        // The sorting list is fetched from the repository and converted to an Observable, so it
        // can be composed and flat-mapped.
        Observable sortingList = loadSortingUseCase.repository.getSortingList().toObservable();
        SortingMapper sortingMapper = new SortingMapper(loadSortingUseCase);
        Observable sorting = sortingList.compose(new SortingTransformer(sortingMapper));
        if (sorting == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Sort options pass SortingFilter, then ProductsFlatMapper loads this subcategory's
        // products using the view model and id. Products therefore wait for the sort options, and
        // SortingSubscriber receives the results.
        Disposable disposable = sorting.filter(SortingFilter.INSTANCE).flatMap(new ProductsFlatMapper(viewModel, id)).compose(ProductsTransformer.INSTANCE).subscribe(new SortingSubscriber(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "loadSortingUseCase.loadS\u2026edData)\n                }");
        viewModel.addDisposable(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each view may be missing, so each lookup is null-checked. Clearing the spinner listeners
        // and the scroll listener stops callbacks into a destroyed activity.
        Spinner spType = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spType);
        if (spType != null) {
            spType.setOnItemSelectedListener(null);
        }
        Spinner spSort = (AppCompatSpinner) findCachedViewById(mm.com.remax.R.id.spSort);
        if (spSort != null) {
            spSort.setOnItemSelectedListener(null);
        }
        RecyclerView rvProduct = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product);
        if (rvProduct != null) {
            PaginationListener listener = paginationListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paginationListener");
                throw null;
            }
            rvProduct.removeOnScrollListener(listener);
        }
    }

    @Override
    public void onProductClick(long productId) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // Opens the detail screen for the tapped product, passing its id as the productId extra.
        Intent intent = new Intent(applicationContext, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    /**
     * Removal goes through FavoriteViewModel, while onFavouriteClick uses
     * FavouriteStatusViewModel; each has its own observer set in onCreate.
     */
    @Override
    public void onFavoriteRemove(long productId) {
        ((FavoriteViewModel) favoriteViewModel.getValue()).toggleFavorite(productId);
    }

    @Override
    public boolean hasCartAction() {
        // Always false, so this screen reports no cart action.
        return false;
    }

    // Looks views up once and caches them by id
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null result is not remembered as a miss: the next call looks the id up again, so
        // lookups made before setContentView do not stay null.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final FilterSpinnerAdapter getFilterSpinnerAdapter() {
        return (FilterSpinnerAdapter) filterSpinnerAdapter.getValue();
    }

    /**
     * Every call returns the same lazily created view model.
     */
    public final ProductByCategoryViewModel getViewModel() {
        return (ProductByCategoryViewModel) productByCategoryViewModel.getValue();
    }
}
