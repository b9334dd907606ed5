/*
 * Lists all product types and opens the product grid for the chosen one. onCreate sets up the
 * toolbar and RecyclerView, observes the view model's productTypeList, and then builds the fetch
 * pipeline itself. The API call becomes an Observable, goes through ProductTypeTransformer and
 * ProductTypeSchedulers, and ProductTypeSubscriber writes the results into productTypeListData.
 * The adapter is built by Koin with this activity as its parameter. openProductList, part of
 * ProductTypeView, passes the chosen ProductType on as a Parcelable extra.
 */
package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import androidx.appcompat.app.ActionBar;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.data.dataobject.models.ProductType;
import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter;

import shop.app.main.domain.usecase.producttype.ProductTypeMapper;
import shop.app.main.domain.usecase.producttype.ProductTypeTransformer;
import shop.app.main.domain.usecase.producttype.ProductTypeUseCase;
import shop.app.main.domain.viewmodel.ProductTypeSchedulers;
import shop.app.main.domain.viewmodel.ProductTypeSetter;
import shop.app.main.domain.viewmodel.ProductTypeSubscriber;
import shop.app.main.domain.viewmodel.ProductTypeViewModel;
import app.main.core.presentation.activities.BaseActivity;
import shop.app.main.ui.activity.ProductTypeBackClickListener;
import shop.app.main.ui.activity.ProductTypeObserver;
import shop.app.main.ui.listener.ProductTypeView;

import java.util.HashMap;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProductTypeActivity extends BaseActivity implements ProductTypeView {
    /**
     * Backing map for findCachedViewById, created on the first lookup and keyed by view id.
     */
    public HashMap viewCache;
    /**
     * Built by Koin on first use in onCreate, receiving this activity through AdapterParameters.
     */
    public final Lazy adapter;
    /**
     * Resolved against this activity's ViewModelStore, so a recreated activity gets the same
     * instance.
     */
    public final Lazy viewModel;
    /**
     * Fixed title returned from getScreenTitle; the toolbar text comes from a string resource
     * instead.
     */
    public final String screenTitle;

    public ProductTypeActivity() {
        final class AdapterParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
            @Override
            public DefinitionParameters invoke() {
                return DefinitionParametersKt.parametersOf(ProductTypeActivity.this);
            }

            public AdapterParameters() {
                super(0);
            }
        }
        adapter = LazyKt.lazy(new ProductTypeAdapterProvider(this, null, new AdapterParameters()));
        viewModel = LazyKt.lazy(new ProductTypeViewModelProvider(this, null, null));
        screenTitle = "Product Type List";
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the cached view lookups below; otherwise findViewById
        // returns null.
        setContentView(mm.com.remax.R.layout.activity_product_type);
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Fails fast with NullPointerException if no action bar was installed from the toolbar.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        TextView title = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        title.setText(getString(mm.com.remax.R.string.product_types));
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new ProductTypeBackClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product_type);
        recyclerView.setAdapter((ProductTypeAdapter) adapter.getValue());
        // The layout manager comes from the Koin container, so its settings are decided by that
        // definition rather than here.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(LinearLayoutManager.class), null, null));
        ((ProductTypeViewModel) viewModel.getValue()).productTypeList.observe(this, new ProductTypeObserver<>(this));
        // The fetch starts after the observer is registered and runs on every onCreate, so a
        // recreated activity requests the list again even though the view model is kept.
        ProductTypeViewModel typeViewModel = (ProductTypeViewModel) viewModel.getValue();
        ProductTypeUseCase useCase = typeViewModel.productTypeUseCase;
        Observable productTypes = useCase.api.getProductTypeList().toObservable();
        ProductTypeMapper mapper = new ProductTypeMapper(useCase);
        // Unlike the product grid, this pipeline has no page number and no scan step.
        Observable mapped = productTypes.compose(new ProductTypeTransformer(mapper));
        if (mapped == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable scheduled = mapped.compose(ProductTypeSchedulers.INSTANCE);
        ProductTypeSetter setter = new ProductTypeSetter(typeViewModel.productTypeListData);
        Disposable disposable = scheduled.subscribe(new ProductTypeSubscriber(setter));
        // The subscription is handed to the view model through addDisposable instead of being kept
        // by the activity.
        typeViewModel.addDisposable(disposable);
    }

    /**
     * The key "product type id" must match the one ProductListByProductTypeActivity reads. A null
     * data value leaves that extra null, and the grid screen then throws on its first access to
     * the type.
     */
    @Override
    public void openProductList(ProductType data) {
        Intent intent = new Intent(this, ProductListByProductTypeActivity.class);
        intent.putExtra("product type id", data);
        startActivity(intent);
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
}
