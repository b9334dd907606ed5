package com.mm.myplatfo.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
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
import shop.app.main.ui.activity.BaseActivity;
import shop.app.main.ui.activity.ProductTypeBackClickListener;
import shop.app.main.ui.activity.ProductTypeObserver;
import shop.app.main.ui.listener.ProductTypeView;

import java.util.HashMap;

import t0.b.k;

import v0.d;
import v0.q.c.j;
import v0.q.c.q;

/**
 * Lists every product type in a vertical list. Choosing a type opens
 * ProductListByProductTypeActivity for that type.
 */
public final class ProductTypeActivity extends BaseActivity implements ProductTypeView {
    public HashMap viewCache;
    public final d adapter;
    public final d viewModel;
    public final String screenTitle;

    public ProductTypeActivity() {
        // Passed to the adapter provider so that the adapter is resolved with parameters taken
        // from this activity.
        final class AdapterParameters extends j implements v0.q.b.a<y0.b.c.l.a> {
            @Override
            public y0.b.c.l.a invoke() {
                return t0.b.d0.a.Z(ProductTypeActivity.this);
            }

            public AdapterParameters() {
                super(0);
            }
        }
        AdapterParameters adapterParameters = new AdapterParameters();
        adapter = t0.b.d0.a.P(new ProductTypeAdapterProvider(this, null, adapterParameters));
        viewModel = t0.b.d0.a.P(new ProductTypeViewModelProvider(this, null, null));
        screenTitle = "Product Type List";
    }

    @Override
    public View getProgressView() {
        return (ProgressBar) findCachedViewById(mm.com.remax.R.id.default_progress_bar);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(mm.com.remax.R.layout.activity_product_type);
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        r0.b.c.a actionBar = T();
        if (actionBar == null) {
            v0.q.c.i.d();
            throw null;
        }
        actionBar.o(false);
        TextView title = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        title.setText(getString(mm.com.remax.R.string.product_types));
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new ProductTypeBackClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rv_product_type);
        recyclerView.setAdapter((ProductTypeAdapter) adapter.getValue());
        // The layout manager comes from the dependency container rather than from a direct
        // constructor call.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) t0.b.d0.a.B(this).b.b(q.a(LinearLayoutManager.class), null, null));
        ((ProductTypeViewModel) viewModel.getValue()).mProductTypeObserver.observe(this, new ProductTypeObserver<>(this));
        ProductTypeViewModel typeViewModel = (ProductTypeViewModel) viewModel.getValue();
        ProductTypeUseCase useCase = typeViewModel.productTypeUseCase;
        // This runs on every onCreate, so a recreated activity fetches the list again and
        // registers another disposable with the view model.
        k productTypes = useCase.api.getProductTypeList().d();
        ProductTypeMapper mapper = new ProductTypeMapper(useCase);
        k mapped = productTypes.compose(new ProductTypeTransformer(mapper));
        if (mapped == null) {
            v0.q.c.i.d();
            throw null;
        }
        k scheduled = mapped.compose(ProductTypeSchedulers.INSTANCE);
        ProductTypeSetter setter = new ProductTypeSetter(typeViewModel.productTypeListData);
        t0.b.x.b disposable = scheduled.subscribe(new ProductTypeSubscriber(setter));
        typeViewModel.addDisposable(disposable);
    }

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
        // A stored null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
