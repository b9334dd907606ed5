/*
 * Shows product search results as a grid for a filter passed in the launching Intent, with one
 * chip per active filter above the grid. onCreate sets up the toolbar, the RecyclerView and
 * observers on the search, favorite and cart view models. It then builds a SearchRequest from the
 * filter and sends it through the search repository's API service. The response passes through
 * SearchResponseTransformer and SearchResultsMapper and is posted into the search view model's
 * results. The SearchResultView callbacks forward to the cart and favorite view models or open
 * ProductDetailActivity.
 */
package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mm.myplatfo.data.dataobject.models.Brand;
import com.mm.myplatfo.data.dataobject.models.MainCategory;
import com.mm.myplatfo.data.dataobject.models.SubCategory;
import com.mm.myplatfo.data.dataobject.requests.SearchRequest;
import com.mm.myplatfo.data.dataobject.tempVO.TempSearchFilter;
import com.mm.myplatfo.data.network.APIService;

import app.main.core.domain.usecases.search.SearchRepository;
import app.main.core.domain.usecases.search.SearchResponseMapper;
import app.main.core.domain.usecases.search.SearchResponseTransformer;
import app.client.core.domain.viewmodel.FavoriteViewModel;
import shop.app.main.domain.viewmodel.CartViewModel;
import app.shop.core.ui.common.CartObserver;
import app.main.core.domain.viewmodels.SearchResultsConsumer;
import app.main.core.domain.viewmodels.SearchResultsMapper;
import app.main.core.domain.viewmodels.SearchResultsPoster;
import app.main.core.domain.viewmodels.SearchViewModel;
import app.main.core.presentation.activities.BaseActivity;
import app.main.core.presentation.activities.FavoriteStateObserver;
import app.main.core.presentation.activities.SearchBackListener;
import app.main.core.presentation.activities.SearchResultsObserver;
import app.client.core.presentation.adapter.SearchResultAdapter;
import app.client.core.presentation.util.SearchResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mm.com.remax.R;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The type Search result activity.
 */
public final class SearchResultActivity extends BaseActivity implements SearchResultView {
  /**
   * Filled lazily by findCachedViewById and maps a view id to the view found for it.
   */
  public HashMap viewCache;
  /**
   * Each Lazy below runs its provider only on the first getValue, so nothing is resolved from Koin
   * until onCreate or a callback needs it.
   */
  public final Lazy searchViewModel = LazyKt.lazy(new SearchViewModelProvider(this, null, null));
  /**
   * Built with lookup parameters that wrap this activity, so the adapter definition receives the
   * SearchResultView it reports to.
   */
  public final Lazy searchResultAdapter;
  public final Lazy searchUseCase;
  public final Lazy favoriteViewModel;
  public final Lazy searchHelper;
  /**
   * Resolved through ProductListCartViewModelProvider and used both by addToCart and by the
   * addToCartResult observer.
   */
  public final Lazy cartViewModel = LazyKt.lazy(new ProductListCartViewModelProvider(this, null, null));
  public final String screenTitle;

  public SearchResultActivity() {
    // Koin runs this parameter factory when the adapter is first resolved. It wraps the enclosing
    // activity through SearchResultActivity.this.
    final class AdapterParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
      @Override
      public DefinitionParameters invoke() {
        return DefinitionParametersKt.parametersOf(SearchResultActivity.this);
      }

      public AdapterParameters() {
        super(0);
      }
    }
    this.searchResultAdapter = LazyKt.lazy(new SearchResultAdapterProvider(this, null, new AdapterParameters()));
    this.searchUseCase = LazyKt.lazy(new SearchUseCaseProvider(this, null, null));
    this.favoriteViewModel = LazyKt.lazy(new FavoriteViewModelProvider(this, null, null));
    this.searchHelper = LazyKt.lazy(new SearchHelperProvider(this, null, null));
    this.screenTitle = "Search Result";
  }

  @Override
  public String getScreenTitle() {
    return this.screenTitle;
  }

  /**
   * Only starts the request. The outcome comes back later through the addToCartResult observer
   * registered in onCreate.
   */
  @Override
  public void addToCart(long productId) {
    ((CartViewModel) this.cartViewModel.getValue()).addToCart(productId);
  }

  /**
   * setContentView must run before any findCachedViewById, because findViewById finds nothing
   * before content is set. The toolbar must also become the support action bar before
   * getSupportActionBar is read.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_search_result);
    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    // When no support action bar exists, all setup is skipped and the method ends by throwing
    // NullPointerException.
    if (actionBar != null) {
      // The built-in title is hidden so that only the layout's tv_title view shows the title.
      actionBar.setDisplayShowTitleEnabled(false);
      AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
      Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_title");
      appCompatTextView.setText(getString(R.string.title_search_result));
      ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new SearchBackListener(this));
      RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvProducts);
      recyclerView.setAdapter((SearchResultAdapter) this.searchResultAdapter.getValue());
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
      ((SearchViewModel) this.searchViewModel.getValue()).searchResults.observe(this, new SearchResultsObserver<>(this));
      ((FavoriteViewModel) this.favoriteViewModel.getValue()).favoriteState.observe(this, new FavoriteStateObserver<>(this));
      ((CartViewModel) this.cartViewModel.getValue()).addToCartResult.observe(this, new CartObserver<>(this));
      // Read under the key "search filter". Without it, no request is sent and no chips are added.
      TempSearchFilter tempSearchFilter = (TempSearchFilter) getIntent().getParcelableExtra("search filter");
      if (tempSearchFilter != null) {
        SearchViewModel searchViewModel = (SearchViewModel) this.searchViewModel.getValue();
        // The request goes straight through the repository's apiService. The same repository is
        // handed to SearchResponseMapper below.
        SearchRepository searchRepository = searchViewModel.repository;
        APIService apiService = searchRepository.apiService;
        // A missing category, subcategory or brand is sent as id 0. A price that is null or
        // blank is also sent as 0, so 0 means "no filter" in every field. Any other
        // price text must parse with Integer.parseInt.
        SearchRequest request = new SearchRequest(tempSearchFilter.getKeyword(), Long.valueOf(tempSearchFilter.getMainCategory() == null ? 0 : tempSearchFilter.getMainCategory().getId()), Long.valueOf(tempSearchFilter.getSubCategory() == null ? 0 : tempSearchFilter.getSubCategory().getId()), Long.valueOf(tempSearchFilter.getBrand() == null ? 0 : tempSearchFilter.getBrand().getId()), Integer.valueOf((tempSearchFilter.getMinPrice() == null || StringsKt.isBlank(tempSearchFilter.getMinPrice())) ? 0 : Integer.parseInt(tempSearchFilter.getMinPrice())), Integer.valueOf((tempSearchFilter.getMaxPrice() == null || StringsKt.isBlank(tempSearchFilter.getMaxPrice())) ? 0 : Integer.parseInt(tempSearchFilter.getMaxPrice())), 1);
        // Example of the request built above: keyword "shoes", only a brand with id 7, a blank min
        // price and a max of "5000" give ids 0, 0, 7 and prices 0 and 5000. Price text such as
        // "1,000" makes parseInt throw NumberFormatException inside onCreate.
        Observable observable = apiService.searchProduct(request).toObservable();
        SearchResponseMapper responseMapper = new SearchResponseMapper(searchRepository);
        Observable transformed = observable.compose(new SearchResponseTransformer(responseMapper));
        // A null from compose throws NullPointerException here, before anything subscribes.
        if (transformed == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Observable mapped = transformed.compose(SearchResultsMapper.INSTANCE);
        // The poster wraps the view model's mutableResults, which is where the consumer delivers
        // each mapped result.
        SearchResultsPoster resultsPoster = new SearchResultsPoster(searchViewModel.mutableResults);
        // Subscribing starts the request. The Disposable is given to the view model through
        // addDisposable, so the view model holds the subscription rather than this activity.
        Disposable disposable = mapped.subscribe(new SearchResultsConsumer(resultsPoster));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "searchProductUseCase.sea…searchResults::postValue)");
        searchViewModel.addDisposable(disposable);
        // Labels are gathered in a fixed order: the quoted keyword, then main category,
        // subcategory, brand, and one price range. For example, keyword shoes gives the label
        // "shoes" with quotes. A filter with nothing set gives no chips.
        ArrayList chipLabels = new ArrayList();
        if (!(tempSearchFilter.getKeyword() == null || StringsKt.isBlank(tempSearchFilter.getKeyword()))) {
          chipLabels.add("\"" + tempSearchFilter.getKeyword() + "\"");
        }
        if (tempSearchFilter.getMainCategory() != null) {
          MainCategory mainCategory = tempSearchFilter.getMainCategory();
          if (mainCategory != null) {
            chipLabels.add(mainCategory.getName());
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        }
        if (tempSearchFilter.getSubCategory() != null) {
          SubCategory subCategory = tempSearchFilter.getSubCategory();
          if (subCategory != null) {
            chipLabels.add(subCategory.getName());
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        }
        if (tempSearchFilter.getBrand() != null) {
          Brand brand = tempSearchFilter.getBrand();
          if (brand != null) {
            chipLabels.add(brand.getName());
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        }
        // These defaults fill an unset bound. A blank min with max "5000" gives "0 Ks - 5000 Ks".
        // Min "1000" with a blank max gives "1000 Ks - ... Ks".
        String minPriceText = "0";
        String maxPriceText = "...";
        if (!(tempSearchFilter.getMinPrice() == null || StringsKt.isBlank(tempSearchFilter.getMinPrice()))) {
          minPriceText = tempSearchFilter.getMinPrice();
          if (minPriceText == null) {
            Intrinsics.throwNpe();
            throw null;
          }
        }
        if (!(tempSearchFilter.getMaxPrice() == null || StringsKt.isBlank(tempSearchFilter.getMaxPrice()))) {
          maxPriceText = tempSearchFilter.getMaxPrice();
          if (maxPriceText == null) {
            Intrinsics.throwNpe();
            throw null;
          }
        }
        // The price chip is added only when at least one bound is non-blank.
        if (!(tempSearchFilter.getMinPrice() == null || StringsKt.isBlank(tempSearchFilter.getMinPrice())) || !(tempSearchFilter.getMaxPrice() == null || StringsKt.isBlank(tempSearchFilter.getMaxPrice()))) {
          chipLabels.add(minPriceText + " Ks - " + maxPriceText + " Ks");
        }
        Iterator iterator = chipLabels.iterator();
        while (iterator.hasNext()) {
          String chipText = (String) iterator.next();
          // Each chip is created in code with white text on a colorPrimaryDark background and is
          // appended to chipGroup in list order.
          Chip chip = new Chip(this, null);
          chip.setText(chipText);
          chip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
          chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark)));
          ((ChipGroup) findCachedViewById(R.id.chipGroup)).addView(chip);
        }
        return;
      }
      return;
    }
    // Reached only when getSupportActionBar returned null.
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * Clears the chips after the superclass teardown. The lookup goes through the cache, so it
   * reuses the ChipGroup found in onCreate.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ((ChipGroup) findCachedViewById(R.id.chipGroup)).removeAllViews();
  }

  /**
   * Puts the id under the long extra "productId". This screen stays on the back stack beneath the
   * detail screen.
   */
  @Override
  public void openProductDetail(long productId) {
    Intent intent = new Intent(this, ProductDetailActivity.class);
    intent.putExtra("productId", productId);
    startActivity(intent);
  }

  /**
   * Forwards to FavoriteViewModel. The new state comes back through the favoriteState observer.
   */
  @Override
  public void toggleFavorite(long productId) {
    ((FavoriteViewModel) this.favoriteViewModel.getValue()).toggleFavorite(productId);
  }

  /**
   * Memoizes findViewById per view id in viewCache, which is created on the first call. A failed
   * lookup is stored as null and reads the same as a miss, so that id is searched again on every
   * call. Cached views stay valid only while the same content view is in place.
   */
  @Override
  public View findCachedViewById(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      view = findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }
}
