/*
 * Shows a web page in a WebView beneath a toolbar. onCreate takes the title from the "title"
 * extra, or the app name when it is absent. It loads the address from the "URL" extra, or a fixed
 * default page when that is absent. JavaScript is enabled, the page is scaled to fit the screen
 * width, and a SimpleWebViewClient is installed on the view.
 */
package com.mm.myplatfo.presentation.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.main.core.presentation.activities.BaseActivity;
import app.main.core.presentation.activities.SimpleWebViewClient;
import app.main.core.presentation.activities.WebBackListener;

import java.util.HashMap;

import mm.com.remax.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple webview activity
 */
public final class SimpleWebViewActivity extends BaseActivity {
  /**
   * Filled lazily by findCachedViewById and maps a view id to the view found for it.
   */
  public HashMap viewCache;
  /**
   * Returned by getScreenTitle. The visible toolbar text comes from the intent instead.
   */
  public final String screenTitle;

  public SimpleWebViewActivity() {
    this.screenTitle = "WebView";
  }

  @Override
  public String getScreenTitle() {
    return this.screenTitle;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_simple_web_view);
    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // Hides the built-in title so that only tv_title shows the text.
      actionBar.setDisplayShowTitleEnabled(false);
      AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
      Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tv_title");
      String title = getIntent().getStringExtra("title");
      if (title == null) {
        title = getString(R.string.app_name);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.app_name)");
      }
      appCompatTextView.setText(title);
      ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new WebBackListener(this));
      WebView webView = (WebView) findCachedViewById(R.id.webView);
      // A layout without the webView id ends in NullPointerException, as does a missing support
      // action bar below.
      if (webView != null) {
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webSettings");
        settings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport zooms the page out so its full width fits
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new SimpleWebViewClient(this, webView));
        // The extra key is "URL" in upper case. Any other spelling falls back to the default page.
        String url = getIntent().getStringExtra("URL");
        ((WebView) findCachedViewById(R.id.webView)).loadUrl(url == null ? "http://www.webhome.example/" : url);
        return;
      }
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * Caches findViewById per id. A null result is stored but looked up again on the next call.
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
