/*
 * Shows one product's details: a toolbar title, a struck-through old price, a two-tab pager, a
 * large photo pager with its own tabs, a horizontal item list, and click targets for cart, share,
 * add-to-cart and favourite. Collaborators are created lazily on first use, view models through
 * the activity-scoped view-model lookup and the pager adapters through the Koin container.
 * onCreate builds and wires the views, then requests the detail for the intent's product id and
 * the stored customer id, passes the response through the use case's transformer and a mapper into
 * the detail view model's live data, and observes four view-model streams. bindProductDetail fills
 * in the name, prices and photos and moves the item list's selection to the matching item. Views
 * are looked up once each and kept in a map.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mm.myplatfo.data.dataobject.models.ProductDetail;
import com.mm.myplatfo.data.dataobject.requests.ProductDetailRequest;
import com.mm.myplatfo.data.dataobject.responses.ProductItemDetail;
import com.mm.myplatfo.data.network.APIService;

import app.core.shop.ui.tabs.ProductTabsHelper;
import app.main.core.presentation.activities.BaseActivity;
import app.core.shop.ui.base.ProductTabs;
import app.core.shop.ui.base.ProductDetailObserver;
import app.core.shop.ui.base.WishListObserver;
import app.core.shop.ui.base.FavoriteToggleObserver;
import app.core.shop.ui.base.AddToCartObserver;
import app.core.shop.ui.base.PhotoTabNameFactory;
import app.core.shop.ui.base.NavigationClickListener;
import app.core.shop.ui.adapters.ProductItemAdapter;
import app.core.shop.ui.adapters.PhotoPagerAdapter;
import app.core.shop.ui.adapters.TabPagerAdapter;
import app.core.shop.ui.views.ProductDetailView;
import app.core.shop.domain.usecases.product.LoadProductDetailUseCase;
import app.core.shop.domain.usecases.product.ResponseTransform;
import app.core.shop.domain.usecases.product.TransformerWrapper;
import shop.app.core.domain.viewmodels.ProductSharedViewModel;
import app.core.shop.domain.viewmodels.ProductDetailMapper;
import app.core.shop.domain.viewmodels.ProductDetailSubscriber;
import app.core.shop.domain.viewmodels.ProductDetailConsumer;
import app.core.shop.domain.viewmodels.ProductDetailViewModel;
import app.client.core.domain.viewmodel.FavoriteViewModel;
import shop.app.core.domain.viewmodels.WishListViewModel;
import app.core.platform.helpers.ShareManager;
import app.main.core.utils.ImageLoaderHelper;
import app.main.core.utils.CustomerSession;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;

import com.mm.myplatfo.presentation.listeners.ActionClickListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mm.com.remax.R;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import com.google.android.material.tabs.TabLayoutMediator;
import io.reactivex.disposables.Disposable;
import com.facebook.share.Sharer;


import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * Implementing ProductDetailView gives the observers a showProductDetail entry point, and
 * implementing ShareManager.Listener lets the share manager report outcomes back here once
 * onCreate registers this activity as its listener.
 */
public final class ProductDetailActivity extends BaseActivity implements ProductDetailView, ShareManager.Listener {

    public static final int DEFAULT_INDEX = 0;

    public ProductItemDetail selectedItem;
    public ProductDetail productDetail;

    /**
     * None of these objects exists after construction. Each Lazy runs its factory on the first
     * getValue, normally from onCreate, and returns that same instance on every later call.
     */
    public final Lazy productTabsHelper = LazyKt.lazy(new ProductTabsHelperFactory());
    public final Lazy shareManager = LazyKt.lazy(new ShareManagerFactory());
    public final Lazy productItemAdapter = LazyKt.lazy(new ProductItemAdapterFactory());
    public final Lazy imageLoaderHelper = LazyKt.lazy(new ImageLoaderFactory());
    /**
     * This is created on the first findCachedViewById call. It maps a boxed view id to the view
     * that findViewById returned for it.
     */
    public HashMap viewCache;
    /**
     * This is set in onCreate from a boolean resource, so its value can differ between resource
     * configurations.
     */
    public boolean canShareAllPlatforms;

    public final Lazy tabPagerAdapter;
    public final Lazy productDetailViewModel = LazyKt.lazy(new ProductDetailViewModelFactory());
    public final Lazy photoPagerAdapter = LazyKt.lazy(new PhotoAdapterFactory());
    public final Lazy wishListViewModel = LazyKt.lazy(new WishListViewModelFactory());
    public final Lazy favoriteViewModel = LazyKt.lazy(new FavoriteViewModelFactory());
    public final Lazy sharedViewModel = LazyKt.lazy(new SharedViewModelFactory());
    /**
     * getScreenTitle returns this fixed text. The toolbar itself shows a string resource instead,
     * which onCreate sets.
     */
    public final String title = "Product Detail";

    public ProductDetailActivity() {
        super();

        // The tab pager adapter's factory needs these parameters for its lookup, so that field is
        // set here and not at its declaration.
        this.tabPagerAdapter = LazyKt.lazy(new TabPagerAdapterFactory(new FragmentManagerParameters()));
    }

    /**
     * The helper is built with this activity and the single shared ProductTabs instance.
     */
    private final class ProductTabsHelperFactory extends Lambda<ProductTabsHelper> implements Function0<ProductTabsHelper> {

        ProductTabsHelperFactory() {
            super(0);
        }

        @Override
        public ProductTabsHelper invoke() {
            return new ProductTabsHelper(ProductDetailActivity.this, ProductTabs.INSTANCE);
        }
    }

    private final class ShareManagerFactory extends Lambda<ShareManager> implements Function0<ShareManager> {

        ShareManagerFactory() {
            super(0);
        }

        @Override
        public ShareManager invoke() {
            return new ShareManager(ProductDetailActivity.this);
        }
    }

    private final class ProductItemAdapterFactory extends Lambda<ProductItemAdapter> implements Function0<ProductItemAdapter> {

        ProductItemAdapterFactory() {
            super(0);
        }

        @Override
        public ProductItemAdapter invoke() {
            return new ProductItemAdapter(ProductDetailActivity.this);
        }
    }

    private final class ImageLoaderFactory extends Lambda<ImageLoaderHelper> implements Function0<ImageLoaderHelper> {

        ImageLoaderFactory() {
            super(0);
        }

        @Override
        public ImageLoaderHelper invoke() {
            return new ImageLoaderHelper(ProductDetailActivity.this);
        }
    }

    /**
     * Wraps the support fragment manager as Koin definition parameters. Because this only runs
     * when the tab pager adapter is first resolved, the fragment manager is read at that point and
     * not while the activity is being constructed.
     */
    private final class FragmentManagerParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {

        FragmentManagerParameters() {
            super(0);
        }

        @Override
        public DefinitionParameters invoke() {
            return DefinitionParametersKt.parametersOf(ProductDetailActivity.this.getSupportFragmentManager());
        }
    }

    /**
     * Resolves TabPagerAdapter from the activity's Koin container with no qualifier. The
     * parameters function is passed through so the definition receives the fragment manager.
     */
    private final class TabPagerAdapterFactory extends Lambda<TabPagerAdapter> implements Function0<TabPagerAdapter> {
        private final Function0 parameters;

        TabPagerAdapterFactory(Function0 parameters) {
            super(0);
            this.parameters = parameters;
        }

        @Override
        public TabPagerAdapter invoke() {
            return (TabPagerAdapter) ComponentCallbackExtKt.getKoin(ProductDetailActivity.this).get(Reflection.getOrCreateKotlinClass(TabPagerAdapter.class), null, parameters);
        }
    }

    /**
     * ViewModelCompat.getViewModel scopes the view model to this activity, so a recreated activity
     * gets the same instance back. The wish list, favourite and shared view model factories below
     * work the same way.
     */
    private final class ProductDetailViewModelFactory extends Lambda<ProductDetailViewModel> implements Function0<ProductDetailViewModel> {

        ProductDetailViewModelFactory() {
            super(0);
        }

        @Override
        public ProductDetailViewModel invoke() {
            return ViewModelCompat.getViewModel(ProductDetailActivity.this, ProductDetailViewModel.class, null, null);
        }
    }

    /**
     * Resolved from Koin with neither qualifier nor parameters. The lazy field keeps whichever
     * instance this first resolve returns.
     */
    private final class PhotoAdapterFactory extends Lambda<PhotoPagerAdapter> implements Function0<PhotoPagerAdapter> {

        PhotoAdapterFactory() {
            super(0);
        }

        @Override
        public final PhotoPagerAdapter invoke() {
            return (PhotoPagerAdapter) ComponentCallbackExtKt.getKoin(ProductDetailActivity.this).get(Reflection.getOrCreateKotlinClass(PhotoPagerAdapter.class), null, null);
        }
    }

    private final class WishListViewModelFactory extends Lambda<WishListViewModel> implements Function0<WishListViewModel> {

        WishListViewModelFactory() {
            super(0);
        }

        @Override
        public WishListViewModel invoke() {
            return ViewModelCompat.getViewModel(ProductDetailActivity.this, WishListViewModel.class, null, null);
        }
    }

    private final class FavoriteViewModelFactory extends Lambda<FavoriteViewModel> implements Function0<FavoriteViewModel> {

        FavoriteViewModelFactory() {
            super(0);
        }

        @Override
        public FavoriteViewModel invoke() {
            return ViewModelCompat.getViewModel(ProductDetailActivity.this, FavoriteViewModel.class, null, null);
        }
    }

    private final class SharedViewModelFactory extends Lambda<ProductSharedViewModel> implements Function0<ProductSharedViewModel> {

        SharedViewModelFactory() {
            super(0);
        }

        @Override
        public ProductSharedViewModel invoke() {
            return ViewModelCompat.getViewModel(ProductDetailActivity.this, ProductSharedViewModel.class, null, null);
        }
    }

    /**
     * Order matters here. Views are configured before the detail request is sent, and the
     * observers are registered last, so later results update views that are already set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar returns null only if no action bar was installed from the toolbar.
        // In that case onCreate stops with a NullPointerException before any other view setup or
        // the data request.
        if (actionBar == null) {
            throw new NullPointerException();
        } else {
            actionBar.setDisplayShowTitleEnabled(false);
            AppCompatTextView tv_title = (AppCompatTextView) this.findCachedViewById(R.id.tv_title);
            tv_title.setText(this.getResources().getString(R.string.str_product_detail));
            // This second lookup returns the same cached toolbar; the map answers it without
            // another findViewById.
            toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            MaterialTextView tv_old_price = (MaterialTextView) this.findCachedViewById(R.id.tv_old_price);
            // OR-ing the flag adds the strike-through while keeping the flags already set on the
            // paint, such as anti-aliasing.
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TabLayout itemTabs = (TabLayout) this.findCachedViewById(R.id.tl_item);
            ViewPager itemsPager = (ViewPager) this.findCachedViewById(R.id.vp_items_all);
            // With setupWithViewPager, the tab layout follows adapter changes on the pager, so the
            // tabs get filled in when the adapter is set a few lines below.
            itemTabs.setupWithViewPager(itemsPager);
            // Titles are appended in order, so the overview title sits at index 0 and the product
            // detail title at index 1. Each getTabPagerAdapter call returns the same lazy
            // instance.
            TabPagerAdapter tabAdapter = this.getTabPagerAdapter();
            String tabTitle = this.getResources().getString(R.string.str_overview);
            tabAdapter.titles.add(tabTitle);
            tabAdapter = this.getTabPagerAdapter();
            tabTitle = this.getResources().getString(R.string.str_product_detail);
            tabAdapter.titles.add(tabTitle);
            ViewPager vp_items_all = (ViewPager) this.findCachedViewById(R.id.vp_items_all);
            vp_items_all.setAdapter(this.getTabPagerAdapter());
            ((ViewPager) this.findCachedViewById(R.id.vp_items_all)).measure(-1, -2);
            ViewPager2 photoPager = (ViewPager2) this.findCachedViewById(R.id.vp_large_photo);
            PhotoPagerAdapter photoAdapter = (PhotoPagerAdapter) this.photoPagerAdapter.getValue();
            // The photo adapter has to be set before the tab mediator below is attached.
            // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
            // adapter yet.
            photoPager.setAdapter(photoAdapter);
            RecyclerView itemRecycler = (RecyclerView) this.findCachedViewById(R.id.tl_small_image);
            Context itemContext = itemRecycler.getContext();
            // With false, the thumbnails run left to right.
            LinearLayoutManager itemLayoutManager = new LinearLayoutManager(itemContext, LinearLayoutManager.HORIZONTAL, false);
            itemRecycler.setLayoutManager(itemLayoutManager);
            itemRecycler.setAdapter(this.getProductItemAdapter());

            // attach a tab mediator between the large photo tabs and pager
            TabLayout largeImageTabs = (TabLayout) this.findCachedViewById(R.id.tl_large_image);
            ViewPager2 largePhotoPager = (ViewPager2) this.findCachedViewById(R.id.vp_large_photo);
            // The mediator rebuilds the photo tabs from the pager's adapter and calls
            // PhotoTabNameFactory to configure the tab at each position. It also keeps tab
            // selection and page position in step.
            new TabLayoutMediator(largeImageTabs, largePhotoPager, PhotoTabNameFactory.INSTANCE).attach();

            MaterialTextView tv_view_cart = (MaterialTextView) this.findCachedViewById(R.id.tv_view_cart);
            // One listener class serves all four views. Its first argument, from 0 to 3, tells it
            // which view was clicked, and the activity is passed so the listener can act on it.
            tv_view_cart.setOnClickListener(new ActionClickListener(0, this));
            ImageView ivShare = (ImageView) this.findCachedViewById(R.id.ivShare);
            ivShare.setOnClickListener(new ActionClickListener(1, this));
            MaterialCardView containerAddToCart = (MaterialCardView) this.findCachedViewById(R.id.containerAddToCart);
            containerAddToCart.setOnClickListener(new ActionClickListener(2, this));
            ImageView iv_favourite = (ImageView) this.findCachedViewById(R.id.iv_favourite);
            iv_favourite.setOnClickListener(new ActionClickListener(3, this));
            TabLayout tl_item = (TabLayout) this.findCachedViewById(R.id.tl_item);
            // The loop runs once per tab, but each pass reads child 0 of the TabLayout, which
            // holds the tab views, and applies the same settings to it. With no tabs the loop
            // doesn't run and no dividers are set.
            int count = tl_item.getTabCount();

            for(int i = 0; i < count; ++i) {
                View view = ((TabLayout) this.findCachedViewById(R.id.tl_item)).getChildAt(0);
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    // Dividers are drawn only between tabs and not at the ends.
                    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorSeparator));
                    // The drawable is 3 px wide, so each divider is a 3 px line. The divider
                    // padding of 10 trims 10 px from both ends of it.
                    drawable.setSize(3, 1);
                    linearLayout.setDividerPadding(10);
                    linearLayout.setDividerDrawable(drawable);
                }
            }

            // Registering this activity is what routes the share manager's results to
            // onShareSuccess, onShareCancelled and onShareError.
            this.getShareManager().setListener(this);
            this.canShareAllPlatforms = this.getResources().getBoolean(R.bool.can_share_all_platforms);

            // load the product detail and post it to the view model
            ProductDetailViewModel detailViewModel = (ProductDetailViewModel) this.productDetailViewModel.getValue();
            // createIntent always stores this extra. If the activity is started some other way,
            // the default -1 is used and the request is still sent with it.
            long productId = this.getIntent().getLongExtra("productId", -1L);
            LoadProductDetailUseCase useCase = detailViewModel.loadProductDetailUseCase;
            APIService apiService = useCase.apiService;
            // The customer id comes from the use case's stored preferences. If it is null,
            // onCreate throws before any request is built and before the observers are registered.
            Long customerId = useCase.preferences.getCustomer().getCustomerId();
            if (customerId == null) {
                throw new NullPointerException();
            }
            // Nothing is sent at this point; the request runs only when it is subscribed to a few
            // lines below.
            Observable request = apiService.getProductDetail(new ProductDetailRequest(productId, customerId)).toObservable();
            ResponseTransform responseTransform = new ResponseTransform(useCase);
            Observable transformed = request.compose(new TransformerWrapper(responseTransform));
            if (transformed == null) {
                throw new NullPointerException();
            }
            Observable mapped = transformed.compose(ProductDetailMapper.INSTANCE);
            // The subscriber writes each mapped result into the detail view model's
            // productDetailData. The screen reacts to that data through the view model's state,
            // which is observed below.
            ProductDetailSubscriber subscriber = new ProductDetailSubscriber(detailViewModel.productDetailData);
            Disposable disposable = mapped.subscribe(new ProductDetailConsumer(subscriber));
            // The subscription is kept in the view model's disposables, so it belongs to the view
            // model and not to this activity instance.
            detailViewModel.disposables.add(disposable);

            ((ProductDetailViewModel) this.productDetailViewModel.getValue()).state.observe(this, new ProductDetailObserver<>(this));
            ((WishListViewModel) this.wishListViewModel.getValue()).allWishList.observe(this, new WishListObserver<>(this));
            ((FavoriteViewModel) this.favoriteViewModel.getValue()).favoriteState.observe(this, new FavoriteToggleObserver<>(this));
            ((ProductSharedViewModel) this.sharedViewModel.getValue()).addToCartResult.observe(this, new AddToCartObserver<>(this));
        }
    }

    /**
     * With true, the progress indicator takes the favourite icon's place; with false, the icon
     * comes back. Being static, it takes the activity as an argument, so code that holds only a
     * reference to the activity can call it.
     */
    public static final void setWishListLoading(ProductDetailActivity activity, boolean value) {
        View progressAddToWishList;
        if (value) {
            progressAddToWishList = activity.findCachedViewById(R.id.progressAddToWishList);
            // While busy, the favourite icon becomes INVISIBLE so it keeps its space and the
            // layout doesn't shift. The progress view becomes GONE afterwards.
            progressAddToWishList.setVisibility(View.VISIBLE);
            ImageView iv_favourite = (ImageView) activity.findCachedViewById(R.id.iv_favourite);
            iv_favourite.setVisibility(View.INVISIBLE);
        } else {
            progressAddToWishList = activity.findCachedViewById(R.id.progressAddToWishList);
            progressAddToWishList.setVisibility(View.GONE);
            ImageView iv_favourite = (ImageView) activity.findCachedViewById(R.id.iv_favourite);
            iv_favourite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A lookup that finds nothing stores null, and because a null entry reads the same as a
     * missing one, findViewById runs again on the next call for that id. Entries are only ever
     * added, never removed.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Each of these getters creates its object on the first call and returns that same instance
     * afterwards.
     */
    public final ShareManager getShareManager() {
        return (ShareManager)this.shareManager.getValue();
    }

    public final ProductItemAdapter getProductItemAdapter() {
        return (ProductItemAdapter)this.productItemAdapter.getValue();
    }

    public final TabPagerAdapter getTabPagerAdapter() {
        return (TabPagerAdapter)this.tabPagerAdapter.getValue();
    }

    /**
     * Observers call this through ProductDetailView. It just hands the data to bindProductDetail,
     * which does the binding.
     */
    @Override
    public void showProductDetail(ProductItemDetail data) {
        bindProductDetail(data);
    }

    /**
     * Only a successful share shows a message. A cancelled share or a failed share does nothing.
     */
    @Override
    public void onShareSuccess(Sharer.Result result) {
        this.showMessage(R.string.noti_shared);
    }

    @Override
    public void onShareCancelled() {
    }

    @Override
    public void onShareError(FacebookException error) {
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }

    /**
     * The base activity receives this indicator as its progress view, looked up through the same
     * view cache.
     */
    @Override
    public View getProgressView() {
        return this.findCachedViewById(R.id.default_progress_bar);
    }

    /**
     * The extra key must match the one onCreate reads. Example: productId 42 puts 42 under
     * "productId", and onCreate then requests the detail for product 42.
     */
    public static final Intent createIntent(Context context, long productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        return intent;
    }

    /**
     * This can run more than once, and each call overwrites the name, prices and photos from the
     * previous detail. The large photo pager then goes back to its first page.
     */
    public final void bindProductDetail(ProductItemDetail detail) {
        MaterialTextView tv_item_name = (MaterialTextView) this.findCachedViewById(R.id.tv_item_name);
        tv_item_name.setText(detail.getName());
        MaterialTextView tv_promotion_price = (MaterialTextView) this.findCachedViewById(R.id.tv_promotion_price);
        tv_promotion_price.setText(detail.getSellPriceDesc());

        Number price = detail.getOriginalPrice();
        // The old price appears only for a non-null original price above 0.0. Otherwise it is
        // hidden, so a later detail without an original price doesn't keep the earlier one
        // showing.
        if (price != null && price.doubleValue() > 0.0) {
            MaterialTextView tv_old_price = (MaterialTextView) this.findCachedViewById(R.id.tv_old_price);
            tv_old_price.setVisibility(View.VISIBLE);
            MaterialTextView oldPriceView = (MaterialTextView) this.findCachedViewById(R.id.tv_old_price);
            oldPriceView.setText(detail.getOriginalPriceDesc());
        } else {
            this.findCachedViewById(R.id.tv_old_price).setVisibility(View.GONE);
        }

        // If there are no gallery images, the fallback list holds exactly one element, whatever
        // getImage returns.
        Collection items = detail.getImages();
        // fall back to the single main image when there is no gallery
        List images = items == null || items.isEmpty() ? CollectionsKt.listOf(detail.getImage()) : detail.getImages();
        ((PhotoPagerAdapter)this.photoPagerAdapter.getValue()).setImages(images);
        ((ViewPager2)this.findCachedViewById(R.id.vp_large_photo)).setCurrentItem(0, true);
        // The loop finds the first adapter item whose id matches the detail's id. Example: with
        // item ids 5, 8 and 12 and detail id 8, index becomes 1. An id of 9 leaves index at -1,
        // and the selection is left alone.
        ProductItemAdapter itemAdapter = this.getProductItemAdapter();
        List<ProductItemDetail> adapterItems = itemAdapter.items;
        int position = 0;
        int index = -1;
        if(adapterItems != null) {
            for(ProductItemDetail item : adapterItems) {
                if (item.getId() == detail.getId()) {
                    index = position;
                    break;
                }
                ++position;
            }
        }
        if(index > -1) {
            // This redraws the previously selected position, so it must come before
            // selectedPosition is overwritten. If the detail's id is not in the adapter's items,
            // including when items is null, the selection stays as it was.
            itemAdapter.notifyItemChanged(itemAdapter.selectedPosition);
            itemAdapter.selectedPosition = index;
            itemAdapter.notifyItemChanged(index);
        }
    }

    /**
     * A Facebook share dialog returns its result through onActivityResult. Passing the result to
     * the share manager's callback manager lets the SDK complete the share and report its outcome.
     * The callback manager is itself created lazily, on this first access.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManager callbackManager = (CallbackManager)this.getShareManager().callbackManager.getValue();
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
