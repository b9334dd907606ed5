/*
 * Shows a two-column grid of products for one product type and fetches them page by page. The type
 * arrives as a Parcelable extra, read lazily on first use, and its id plus the current page number
 * drive each request that loadProducts builds from the ProductListViewModel's use case. The
 * callbacks hasNextPage, isLoadingMore and isRefreshing are exposed to the PaginationListener
 * built with this activity, and loadNextPage bumps the page and loads again. Product-list, cart
 * and favorite results come back through observers attached in onCreate, while addToCart,
 * toggleFavorite and openProductDetail forward item actions to the view models or the detail
 * screen.
 */
package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import androidx.appcompat.app.ActionBar;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.data.dataobject.models.ProductType;
import com.mm.myplatfo.data.dataobject.requests.ProductByTypeRequest;

import shop.app.main.domain.usecase.productlist.ProductListMapper;
import shop.app.main.domain.usecase.productlist.ProductListScanFunction;
import shop.app.main.domain.usecase.productlist.ProductListTransformer;
import shop.app.main.domain.usecase.productlist.ProductListUseCase;
import shop.app.main.domain.viewmodel.CartViewModel;
import app.client.core.domain.viewmodel.FavoriteViewModel;
import shop.app.main.domain.viewmodel.ProductListSchedulers;
import shop.app.main.domain.viewmodel.ProductListSetter;
import shop.app.main.domain.viewmodel.ProductListSubscriber;
import shop.app.main.domain.viewmodel.ProductListViewModel;
import app.main.core.presentation.activities.BaseActivity;
import app.shop.core.ui.common.CartObserver;
import app.client.core.presentation.activity.FavoriteObserver;
import shop.app.main.ui.activity.ProductListBackClickListener;
import shop.app.main.ui.activity.ProductListObserver;
import shop.app.main.ui.activity.ProductListStates;
import app.client.core.presentation.adapter.SearchResultAdapter;
import app.client.core.presentation.util.PaginationListener;
import app.client.core.presentation.util.SearchResultView;
import shop.app.main.ui.state.StateHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class ProductListByProductTypeActivity extends BaseActivity implements SearchResultView, PaginationListener.Callback {
    /**
     * Created in onCreate and attached to the RecyclerView as a scroll listener; onDestroy removes
     * this same instance, so it must not be replaced between the two.
     */
    public PaginationListener paginationListener;
    public boolean isLoadingMore;
    /**
     * Backing map for findCachedViewById, created on the first lookup and keyed by view id.
     */
    public HashMap viewCache;
    /**
     * Resolved through Koin against this activity's ViewModelStore on the first getValue, so a
     * recreated activity gets the same view model instance.
     */
    public final Lazy productListViewModel = LazyKt.lazy(new ProductListViewModelProvider(this, null, null));
    public final Lazy productAdapter;
    public final Lazy service;
    public final Lazy cartViewModel;
    public final Lazy favoriteViewModel;
    public final Lazy stateHelper;
    /**
     * Reading this throws if the launching intent lacks the "product type id" extra; both start
     * and ProductTypeActivity.openProductList put it under that exact key.
     */
    public final Lazy productType;
    /**
     * One-based page number sent with each request; onCreate resets it to 1 and loadNextPage
     * increments it before loading.
     */
    public int page;
    /**
     * Starts true and is returned by hasNextPage to the pagination callback.
     */
    public boolean hasNextPage;
    /**
     * Set true here in the constructor and again at the start of every loadProducts call;
     * isRefreshing returns it.
     */
    public boolean isRefreshing;

    public ProductListByProductTypeActivity() {
        final class AdapterParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
            @Override
            public DefinitionParameters invoke() {
                return DefinitionParametersKt.parametersOf(ProductListByProductTypeActivity.this);
            }

            public AdapterParameters() {
                super(0);
            }
        }
        // The adapter definition receives this activity as its parameter, supplied by
        // AdapterParameters only when the adapter is first built in onCreate.
        productAdapter = LazyKt.lazy(new ProductListAdapterProvider(this, null, new AdapterParameters()));
        service = LazyKt.lazy(new ProductListServiceProvider(this, null, null));
        cartViewModel = LazyKt.lazy(new ProductListCartViewModelProvider(this, null, null));
        favoriteViewModel = LazyKt.lazy(new ProductListFavoriteViewModelProvider(this, null, null));
        // Builds a StateHelper for this activity that starts in ProductListStates.DEFAULT, only
        // when stateHelper is first read.
        final class StateHelperProvider extends Lambda<StateHelper> implements Function0<StateHelper> {
            @Override
            public StateHelper invoke() {
                return new StateHelper(ProductListByProductTypeActivity.this, ProductListStates.DEFAULT);
            }

            public StateHelperProvider() {
                super(0);
            }
        }
        stateHelper = LazyKt.lazy(new StateHelperProvider());
        final class ProductTypeProvider extends Lambda<ProductType> implements Function0<ProductType> {
            @Override
            public ProductType invoke() {
                Parcelable parcelableExtra = ProductListByProductTypeActivity.this.getIntent()
                        .getParcelableExtra("product type id");
                // A missing extra raises NullPointerException here, on first access to
                // productType, rather than surfacing as a null type later.
                if (parcelableExtra == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return (ProductType) parcelableExtra;
            }

            public ProductTypeProvider() {
                super(0);
            }
        }
        productType = LazyKt.lazy(new ProductTypeProvider());
        // Initial paging state: first page, more pages assumed, and a refresh in progress.
        page = 1;
        hasNextPage = true;
        isRefreshing = true;
    }

    /**
     * Launches this screen for the given type; the extra key must match the one
     * ProductTypeProvider reads.
     */
    public static final void start(Context context, ProductType type) {
        Intent intent = new Intent(context, ProductListByProductTypeActivity.class);
        intent.putExtra("product type id", type);
        context.startActivity(intent);
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void loadNextPage() {
        // Example: after the first load page is 1, so the first call here requests page 2 and the
        // next one page 3.
        page++;
        loadProducts();
    }

    @Override
    public View getProgressView() {
        return findCachedViewById(mm.com.remax.R.id.default_progress_bar);
    }

    @Override
    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Builds and subscribes one request for the current type and page. The API result is turned
     * into an Observable, mapped by ProductListTransformer, folded by ProductListScanFunction, and
     * moved onto ProductListSchedulers. ProductListSubscriber then writes it into the view model's
     * productListData.
     */
    public final void loadProducts() {
        isRefreshing = true;
        ProductListViewModel viewModel = (ProductListViewModel) productListViewModel.getValue();
        long id = ((ProductType) productType.getValue()).getId();
        // Copied into a local so the request and the scan function both use the page number as it
        // was when this call began, even if page changes while the request is in flight.
        int currentPage = page;
        ProductListUseCase useCase = viewModel.productListUseCase;
        Observable products = useCase.api.getProductsByType(new ProductByTypeRequest(id, currentPage)).toObservable();
        ProductListMapper mapper = new ProductListMapper(useCase);
        // The scan function is given the use case and this request's page number for each
        // emission.
        Observable mapped = products.compose(new ProductListTransformer(mapper)).scan(new ProductListScanFunction(useCase, currentPage));
        if (mapped == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable scheduled = mapped.compose(ProductListSchedulers.INSTANCE);
        ProductListSetter setter = new ProductListSetter(viewModel.productListData);
        Disposable disposable = scheduled.subscribe(new ProductListSubscriber(setter));
        // The subscription is handed to the view model through addDisposable instead of being kept
        // by the activity.
        viewModel.addDisposable(disposable);
    }

    @Override
    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    @Override
    public void addToCart(long productId) {
        ((CartViewModel) cartViewModel.getValue()).addToCart(productId);
    }

    /**
     * Order matters: the layout must be set before any findCachedViewById call, and
     * paginationListener must exist before it is added as a scroll listener.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(mm.com.remax.R.layout.activity_product_listing);
        paginationListener = new PaginationListener(this);
        // Every creation, including after a configuration change, restarts from page 1 and fetches
        // again.
        page = 1;
        loadProducts();
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Fails fast with NullPointerException if no action bar was installed from the toolbar.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The toolbar's own title is hidden; the product type name is shown in tv_title instead.
        actionBar.setDisplayShowTitleEnabled(false);
        TextView title = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        title.setText(((ProductType) productType.getValue()).getName());
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new ProductListBackClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product);
        recyclerView.setAdapter((SearchResultAdapter) productAdapter.getValue());
        // Two products per row.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.addOnScrollListener(paginationListener);
        ((ProductListViewModel) productListViewModel.getValue()).productList.observe(this, new ProductListObserver<>(this));
        ((CartViewModel) cartViewModel.getValue()).addToCartResult.observe(this, new CartObserver<>(this));
        ((FavoriteViewModel) favoriteViewModel.getValue()).favoriteState.observe(this, new FavoriteObserver<>(this));
    }

    @Override
    public void onDestroy() {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product);
        // The lookup can yield null, so the listener is only removed when the list view was found.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(paginationListener);
        }
        super.onDestroy();
    }

    @Override
    public void openProductDetail(long productId) {
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        // The id travels under the "productId" key. The application context only names the package
        // for the explicit intent, and the launch goes through this activity's startActivity.
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    @Override
    public void toggleFavorite(long productId) {
        ((FavoriteViewModel) favoriteViewModel.getValue()).toggleFavorite(productId);
    }

    // Looks views up once and keeps them by id.
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing view is stored as null, and get returns null for it again, so later calls
        // repeat the findViewById lookup.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public String getScreenTitle() {
        return "Product List by Product Type";
    }
}
