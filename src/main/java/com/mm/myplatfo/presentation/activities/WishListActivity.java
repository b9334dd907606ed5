/*
 * Shows the wish list in a vertical RecyclerView and lets the user open or remove its items.
 * onCreate sets up the toolbar and list, attaches observers to LiveData on two view models, and
 * starts the fetch whose values are posted into WishListViewModel. removeFromWishList and
 * openProductDetail implement WishListItemDelegate, and the activity itself is passed to the
 * adapter's Koin factory. A removal goes through ProductSharedViewModel along a pipeline of the
 * same shape as the fetch. The adapter and both view models are created lazily, and views are
 * looked up through findCachedViewById's map.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.data.dataobject.models.WishedProduct;
import com.mm.myplatfo.data.dataobject.requests.RemoveWishListRequest;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import mm.com.remax.R;
import kotlin.LazyKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.appcompat.app.ActionBar;

import shop.app.core.domain.usecases.wishlist.AllWishListResultHandler;
import shop.app.core.domain.usecases.wishlist.AllWishListResultTransformer;
import shop.app.core.domain.usecases.wishlist.AllWishListUseCase;
import shop.app.core.domain.usecases.wishlist.RemoveWishListResultHandler;
import shop.app.core.domain.usecases.wishlist.RemoveWishListResultTransformer;
import shop.app.core.domain.usecases.wishlist.RemoveWishListUseCase;
import shop.app.core.domain.viewmodels.AllWishListComposeTransformer;
import shop.app.core.domain.viewmodels.AllWishListConsumer;
import shop.app.core.domain.viewmodels.AllWishListPostValue;
import shop.app.core.domain.viewmodels.ProductSharedViewModel;
import shop.app.core.domain.viewmodels.RemoveWishListComposeTransformer;
import shop.app.core.domain.viewmodels.RemoveWishListConsumer;
import shop.app.core.domain.viewmodels.RemoveWishListPostValue;
import shop.app.core.domain.viewmodels.WishListViewModel;
import shop.app.core.ui.activities.AllWishListObserver;
import app.main.core.presentation.activities.BaseActivity;
import shop.app.core.ui.activities.RemoveWishListObserver;
import shop.app.core.ui.activities.WishListNavigationClickListener;
import shop.app.core.ui.adapters.WishListAdapter;
import shop.app.core.ui.delegates.WishListItemDelegate;

import io.reactivex.Observable;

public final class WishListActivity extends BaseActivity implements WishListItemDelegate {
    /**
     * Returned by getScreenTitle; the text shown in the toolbar is set separately in onCreate from
     * a string resource.
     */
    public final String title = "Wish List";
    /**
     * Each of the three lazy fields is built on its first getValue call, not in the constructor,
     * so the Koin lookup and view model creation wait until onCreate or a delegate callback needs
     * them.
     */
    public final Lazy adapter;
    public final Lazy listViewModel;
    public final Lazy removeViewModel;
    /**
     * Position passed to the latest removeFromWishList call; each call overwrites it, so only the
     * most recent removal's position is kept.
     */
    public int selectedPosition;
    /**
     * Map from view id to the View found for it, created on the first findCachedViewById call.
     */
    public HashMap viewCache;
    public List<WishedProduct> wishItemList;

    public WishListActivity() {
        // Zero-argument function (the 0 passed to Lambda is its arity) that builds Koin definition
        // parameters.
        final class AdapterParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
            @Override
            public DefinitionParameters invoke() {
                return DefinitionParametersKt.parametersOf(WishListActivity.this);
            }

            public AdapterParameters() {
                super(0);
            }
        }
        // The adapter factory receives these parameters, which wrap this activity.
        AdapterParameters adapterParameters = new AdapterParameters();
        this.adapter = LazyKt.lazy(new Function0<WishListAdapter>() {
            @Override
            public final WishListAdapter invoke() {
                // Resolves WishListAdapter from the Koin container with no qualifier and the
                // activity as its parameter.
                return (WishListAdapter) ComponentCallbackExtKt.getKoin(WishListActivity.this).get(Reflection.getOrCreateKotlinClass(WishListAdapter.class), null, adapterParameters);
            }
        });
        this.listViewModel = LazyKt.lazy(new Function0<WishListViewModel>() {
            @Override
            public WishListViewModel invoke() {
                // View model scoped to this activity with no qualifier or parameters; repeated
                // getValue calls return the same lazily built instance.
                return ViewModelCompat.getViewModel(WishListActivity.this, WishListViewModel.class, null, null);
            }
        });
        this.removeViewModel = LazyKt.lazy(new Function0<ProductSharedViewModel>() {
            @Override
            public ProductSharedViewModel invoke() {
                // Resolved the same way; it supplies the remove use case and the removal result
                // LiveData used by removeFromWishList and onCreate.
                return ViewModelCompat.getViewModel(WishListActivity.this, ProductSharedViewModel.class, null, null);
            }
        });
    }

    /**
     * Static accessor that throws UninitializedPropertyAccessException while wishItemList is still
     * null, rather than returning null.
     */
    public static final List getWishItemList(WishListActivity wishListActivity) {
        List<WishedProduct> list = wishListActivity.wishItemList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wishItemList");
        throw null;
    }

    @Override
    public void openProductDetail(long productId) {
        // The id goes under the "productId" extra as a long, so the receiving screen must read it
        // with getLongExtra.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    @Override
    public View findCachedViewById(int id) {
        // On a miss, findViewById is called and its result stored. A null result is stored too,
        // but it reads back as null, so an absent id is looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View getProgressView() {
        // The base activity's progress view is default_progress_bar, not the progress_loading_fav
        // view that onCreate shows.
        return findCachedViewById(R.id.default_progress_bar);
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }

    @Override
    public void removeFromWishList(WishedProduct wishedProduct, int position) {
        // A null item fails the non-null check at the end and throws; a non-null item starts the
        // removal.
        if (wishedProduct != null) {
            this.selectedPosition = position;
            ProductSharedViewModel productSharedViewModel = (ProductSharedViewModel) this.removeViewModel.getValue();
            // The request carries the id as text, e.g. id 42 becomes "42".
            RemoveWishListRequest request = new RemoveWishListRequest(String.valueOf(wishedProduct.getId()));
            RemoveWishListUseCase removeWishListUseCase = productSharedViewModel.removeWishListUseCase;
            // The API call becomes an Observable, passes through a result transformer built on the
            // use case, then the schedule transformer, then a consumer that posts each value into
            // removeWishListResultData.
            Observable response = removeWishListUseCase.api.getRemoveWishListApi(request).toObservable();
            RemoveWishListResultHandler resultHandler = new RemoveWishListResultHandler(removeWishListUseCase);
            Observable handled = response.compose(new RemoveWishListResultTransformer(resultHandler));
            if (handled == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Observable scheduled = handled.compose(RemoveWishListComposeTransformer.INSTANCE);
            RemoveWishListPostValue postValue = new RemoveWishListPostValue(productSharedViewModel.removeWishListResultData);
            Disposable disposable = scheduled.subscribe(new RemoveWishListConsumer(postValue));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "removeWishListUseCase.re\u2026emoveWishList::postValue)");
            // The subscription is handed to the view model to hold rather than kept by the
            // activity.
            productSharedViewModel.addDisposable(disposable);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "data");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favourite_product);
        // If no action bar is available after this call, onCreate skips the whole setup and throws
        // at its end.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so that only tv_title, filled from str_favourite_items,
            // shows in the toolbar.
            actionBar.setDisplayShowTitleEnabled(false);
            TextView textView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
            textView.setText(getResources().getString(R.string.str_favourite_items));
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new WishListNavigationClickListener(this));
            View loadingView = findCachedViewById(R.id.progress_loading_fav);
            Intrinsics.checkExpressionValueIsNotNull(loadingView, "progress_loading_fav");
            // The loading indicator shows while the list is fetched, and the list itself is hidden
            // below.
            loadingView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rv_favourite_product);
            recyclerView.setAdapter((WishListAdapter) this.adapter.getValue());
            // Items are laid out top to bottom and not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            RecyclerView favouriteList = (RecyclerView) findCachedViewById(R.id.rv_favourite_product);
            Intrinsics.checkExpressionValueIsNotNull(favouriteList, "rv_favourite_product");
            favouriteList.setVisibility(View.GONE);
            ((WishListViewModel) this.listViewModel.getValue()).allWishList.observe(this, new AllWishListObserver<>(this));
            ((ProductSharedViewModel) this.removeViewModel.getValue()).removeWishListResult.observe(this, new RemoveWishListObserver<>(this));
            // Same pipeline shape as removeFromWishList but with no request argument; the fetched
            // values are posted into allWishListData.
            WishListViewModel wishListViewModel = (WishListViewModel) this.listViewModel.getValue();
            AllWishListUseCase allWishListUseCase = wishListViewModel.allWishListUseCase;
            Observable response = allWishListUseCase.api.getAllWishListApi().toObservable();
            AllWishListResultHandler resultHandler = new AllWishListResultHandler(allWishListUseCase);
            Observable handled = response.compose(new AllWishListResultTransformer(resultHandler));
            if (handled == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Observable scheduled = handled.compose(AllWishListComposeTransformer.INSTANCE);
            AllWishListPostValue postValue = new AllWishListPostValue(wishListViewModel.allWishListData);
            Disposable disposable = scheduled.subscribe(new AllWishListConsumer(postValue));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "allWishListUseCase.allWi\u2026(_allWishList::postValue)");
            // The view model holds this subscription, as with the removal.
            wishListViewModel.addDisposable(disposable);
            return;
        }
        // Reached only when getSupportActionBar returned null; the screen then throws instead of
        // showing the list.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_search_cart first, then lets the base class handle the menu and decide the
        // return value.
        getMenuInflater().inflate(R.menu.menu_search_cart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any non-null item is reported as handled by returning true, so the base class handler is
        // never reached; a null item throws.
        if (menuItem != null) {
            menuItem.getItemId();
            return true;
        }
        Intrinsics.checkParameterIsNotNull(null, "item");
        throw null;
    }
}
