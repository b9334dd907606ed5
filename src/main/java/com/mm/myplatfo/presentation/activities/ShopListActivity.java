/*
 * Shows shop branches in a tabbed ViewPager whose adapter comes from Koin, built with this
 * activity's support fragment manager. onCreate sets up the toolbar, links the TabLayout to the
 * pager and then sets the adapter. The ShopListView callbacks act on one shop. showShopDetail
 * stores the shop in ShopViewModel.selectedShop and moves to page 1. callPhone passes the number
 * to the dialer helper. openMaps starts directions to the shop's coordinates.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mm.myplatfo.data.dataobject.models.Shop;

import app.main.core.domain.viewmodels.ShopViewModel;
import app.main.core.presentation.activities.BaseActivity;
import app.main.core.presentation.activities.ShopBackListener;
import app.main.core.presentation.adapters.ShopPagerAdapter;
import app.main.core.presentation.views.ShopListView;
import app.main.core.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.Locale;

import mm.com.remax.R;

import androidx.appcompat.app.ActionBar;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * A simple class that inherits from the {@link BaseActivity}
 * class and implements {@link ShopListView} definitions override methods.
 */
public final class ShopListActivity extends BaseActivity implements ShopListView {
  /**
   * Filled lazily by findCachedViewById and maps a view id to the view found for it.
   */
  public HashMap viewCache;
  /**
   * Resolved on the first getValue, in showShopDetail, and scoped to this activity's
   * ViewModelStore.
   */
  public final Lazy shopViewModel = LazyKt.lazy(new ShopViewModelProvider(this, null, null));
  public final Lazy shopPagerAdapter;
  /**
   * Set in onCreate. Before that, callPhone and openMaps throw
   * UninitializedPropertyAccessException.
   */
  public ImageLoaderHelper thirdPartyAppStarter;
  public final String screenTitle;

  public ShopListActivity() {
    // Builds the adapter lookup parameters from this activity's support fragment manager.
    final class AdapterParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
      @Override
      public DefinitionParameters invoke() {
        return DefinitionParametersKt.parametersOf(ShopListActivity.this.getSupportFragmentManager());
      }

      public AdapterParameters() {
        super(0);
      }
    }
    // First resolved when onCreate sets the adapter on the pager, so the parameters read the
    // fragment manager of a created activity.
    this.shopPagerAdapter = LazyKt.lazy(new ShopAdapterProvider(this, null, new AdapterParameters()));
    this.screenTitle = "Branch List";
  }

  /**
   * A null phone throws through checkParameterIsNotNull. Any other number goes to startDialer
   * unchanged.
   */
  @Override
  public void callPhone(String phone) {
    if (phone != null) {
      ImageLoaderHelper starter = this.thirdPartyAppStarter;
      if (starter != null) {
        starter.startDialer(phone);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("thirdPartyAppStarter");
        throw null;
      }
    } else {
      Intrinsics.checkParameterIsNotNull(null, "phone");
      throw null;
    }
  }

  @Override
  public String getScreenTitle() {
    return this.screenTitle;
  }

  @Override
  public void openMaps(Shop shop) {
    if (shop != null) {
      ImageLoaderHelper starter = this.thirdPartyAppStarter;
      if (starter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("thirdPartyAppStarter");
        throw null;
      } else {
        try {
          // Locale.ENGLISH keeps the decimal separator a dot. Since %f prints six decimals,
          // latitude 16.8, longitude 96.15 and name Main give daddr=16.800000,96.150000 (Main).
          String mapUri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",
                  shop.getLatitude(), shop.getLongitude(), shop.getName());
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUri));
          // Pins the first attempt to the named maps package. If that app is missing,
          // startActivity throws ActivityNotFoundException and the unpinned intent is tried next,
          // then a toast is shown when nothing handles it.
          intent.setPackage("com.google.android.apps.maps");
          try {
            // Started from the helper's context rather than directly from this activity.
            starter.context.startActivity(intent);
          } catch (ActivityNotFoundException mapsAppMissing) {
            // Fall back to any app that can handle the map link.
            try {
              Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUri));
              starter.context.startActivity(fallbackIntent);
            } catch (ActivityNotFoundException noMapsApp) {
              Toast.makeText(starter.context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
          }
        } catch (Exception ignored) {
        }
      }
    } else {
      Intrinsics.checkParameterIsNotNull(null, "data");
      throw null;
    }
  }

  /**
   * The shop is stored before the pager smoothly scrolls to index 1, the second page. A null shop
   * throws through checkParameterIsNotNull.
   */
  @Override
  public void showShopDetail(Shop shop) {
    if (shop != null) {
      ((ShopViewModel) this.shopViewModel.getValue()).selectedShop.setValue(shop);
      ((ViewPager) findCachedViewById(R.id.vpShop)).setCurrentItem(1, true);
      return;
    }
    Intrinsics.checkParameterIsNotNull(null, "data");
    throw null;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_shop_list);
    // Created before the rest of setup so that callPhone and openMaps can use it once onCreate has
    // run.
    this.thirdPartyAppStarter = new ImageLoaderHelper(this);
    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
      Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_title");
      appCompatTextView.setText(getString(R.string.title_shop_locations));
      ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ShopBackListener(this));
      TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tlShop);
      // The tabs are linked before the adapter is set. TabLayout refreshes its tabs when the
      // pager's adapter changes, so they still fill from the adapter.
      tabLayout.setupWithViewPager((ViewPager) findCachedViewById(R.id.vpShop));
      ViewPager viewPager = (ViewPager) findCachedViewById(R.id.vpShop);
      Intrinsics.checkExpressionValueIsNotNull(viewPager, "vpShop");
      viewPager.setAdapter((ShopPagerAdapter) this.shopPagerAdapter.getValue());
      return;
    }
    // Reached only when no support action bar is set.
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * Per-id memo of findViewById. A failed lookup is stored as null and retried on the next call.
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
