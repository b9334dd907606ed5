package com.mm.myplatfo.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper;
import com.mm.myplatfo.data.network.APIService;

import app.core.shop.ui.tabs.ProductTabsHelper;
import app.core.shop.ui.base.BaseActivity;
import app.core.shop.ui.base.ProductTabs;
import app.core.shop.ui.base.ProductDetailObserver;
import app.core.shop.ui.base.WishListObserver;
import app.core.shop.ui.base.CartObserver2;
import app.core.shop.ui.base.ProductObserver;
import app.core.shop.ui.base.PhotoTabNameFactory;
import app.core.shop.ui.base.NavigationClickListener;
import app.core.shop.ui.adapters.ProductItemAdapter;
import app.core.shop.ui.adapters.PhotoPagerAdapter;
import app.core.shop.ui.adapters.TabPagerAdapter;
import app.core.shop.ui.views.ProductDetailView;
import app.core.shop.domain.usecases.product.LoadProductDetailUseCase;
import app.core.shop.domain.usecases.product.ResponseTransform;
import app.core.shop.domain.usecases.product.TransformerWrapper;
import app.core.shop.domain.viewmodels.ProductSharedViewModel;
import app.core.shop.domain.viewmodels.ProductDetailMapper;
import app.core.shop.domain.viewmodels.ProductDetailSubscriber;
import app.core.shop.domain.viewmodels.ProductDetailConsumer;
import app.core.shop.domain.viewmodels.ProductDetailViewModel;
import app.core.shop.domain.viewmodels.FavoriteViewModel;
import app.core.shop.domain.viewmodels.WishListViewModel;
import app.core.shop.utils.ShareManager;
import app.core.shop.utils.ImageLoaderHelper;
import app.core.shop.utils.CustomerSession;
import g.e.f;
import g.e.m;

import unnamed.ActionClickListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mm.com.remax.R;

import r0.q.o;

import t0.b.k;

import v0.d;
import v0.q.c.j;

/**
 * Screen for a single product, loaded by the id passed in the intent. It shows a large photo pager
 * with tabs, a horizontal thumbnail list, overview and detail tabs, and controls for cart, share
 * and favourite.
 */
public final class ProductDetailActivity extends BaseActivity implements ProductDetailView, ShareManager.Listener {

    public static final int DEFAULT_INDEX = 0;

    public ProductItemDetail selectedItem;
    public ProductDetail productDetail;

    public final d productTabsHelper = t0.b.d0.a.P(new ProductTabsHelperFactory());
    public final d shareManager = t0.b.d0.a.P(new ShareManagerFactory());
    public final d productItemAdapter = t0.b.d0.a.P(new ProductItemAdapterFactory());
    public final d imageLoaderHelper = t0.b.d0.a.P(new ImageLoaderFactory());
    public HashMap viewCache;
    public boolean canShareAllPlatforms;

    public final d tabPagerAdapter;
    public final d productDetailViewModel = t0.b.d0.a.P(new ProductDetailViewModelFactory());
    public final d photoPagerAdapter = t0.b.d0.a.P(new PhotoAdapterFactory());
    public final d wishListViewModel = t0.b.d0.a.P(new WishListViewModelFactory());
    public final d favoriteViewModel = t0.b.d0.a.P(new FavoriteViewModelFactory());
    public final d sharedViewModel = t0.b.d0.a.P(new SharedViewModelFactory());
    public final String title = "Product Detail";

    public ProductDetailActivity() {
        super();

        // The tab pager adapter's factory needs this ScopeProvider for its lookup, so that field
        // is set here and not at its declaration.
        ScopeProvider scopeProvider = new ScopeProvider();
        this.tabPagerAdapter = t0.b.d0.a.P(new TabPagerAdapterFactory(scopeProvider));
    }

    private final class ProductTabsHelperFactory extends j implements v0.q.b.a<ProductTabsHelper> {

        ProductTabsHelperFactory() {
            super(0);
        }

        @Override
        public ProductTabsHelper invoke() {
            return new ProductTabsHelper(ProductDetailActivity.this, ProductTabs.INSTANCE);
        }
    }

    private final class ShareManagerFactory extends j implements v0.q.b.a<ShareManager> {

        ShareManagerFactory() {
            super(0);
        }

        @Override
        public ShareManager invoke() {
            return new ShareManager(ProductDetailActivity.this);
        }
    }

    private final class ProductItemAdapterFactory extends j implements v0.q.b.a<ProductItemAdapter> {

        ProductItemAdapterFactory() {
            super(0);
        }

        @Override
        public ProductItemAdapter invoke() {
            return new ProductItemAdapter(ProductDetailActivity.this);
        }
    }

    private final class ImageLoaderFactory extends j implements v0.q.b.a<ImageLoaderHelper> {

        ImageLoaderFactory() {
            super(0);
        }

        @Override
        public ImageLoaderHelper invoke() {
            return new ImageLoaderHelper(ProductDetailActivity.this);
        }
    }

    private final class ScopeProvider extends j implements v0.q.b.a<y0.b.c.l.a> {

        ScopeProvider() {
            super(0);
        }

        @Override
        public y0.b.c.l.a invoke() {
            return t0.b.d0.a.Z(ProductDetailActivity.this.O());
        }
    }

    private final class TabPagerAdapterFactory extends j implements v0.q.b.a<TabPagerAdapter> {
        private final v0.q.b.a scopeProvider;

        TabPagerAdapterFactory(v0.q.b.a scopeProvider) {
            super(0);
            this.scopeProvider = scopeProvider;
        }

        @Override
        public TabPagerAdapter invoke() {
            return (TabPagerAdapter) t0.b.d0.a.B(ProductDetailActivity.this).b.b(v0.q.c.q.a(TabPagerAdapter.class), null, scopeProvider);
        }
    }

    private final class ProductDetailViewModelFactory extends j implements v0.q.b.a<ProductDetailViewModel> {

        ProductDetailViewModelFactory() {
            super(0);
        }

        @Override
        public ProductDetailViewModel invoke() {
            return (ProductDetailViewModel) t0.b.d0.a.D(ProductDetailActivity.this, v0.q.c.q.a(ProductDetailViewModel.class), null, null);
        }
    }

    private final class PhotoAdapterFactory extends j implements v0.q.b.a<PhotoPagerAdapter> {

        PhotoAdapterFactory() {
            super(0);
        }

        @Override
        public final PhotoPagerAdapter invoke() {
            return (PhotoPagerAdapter) t0.b.d0.a.B(ProductDetailActivity.this).b.b(v0.q.c.q.a(PhotoPagerAdapter.class), null, null);
        }
    }

    private final class WishListViewModelFactory extends j implements v0.q.b.a<WishListViewModel> {

        WishListViewModelFactory() {
            super(0);
        }

        @Override
        public WishListViewModel invoke() {
            return (WishListViewModel) t0.b.d0.a.D(ProductDetailActivity.this, v0.q.c.q.a(WishListViewModel.class), null, null);
        }
    }

    private final class FavoriteViewModelFactory extends j implements v0.q.b.a<FavoriteViewModel> {

        FavoriteViewModelFactory() {
            super(0);
        }

        @Override
        public FavoriteViewModel invoke() {
            return (FavoriteViewModel) t0.b.d0.a.D(ProductDetailActivity.this, v0.q.c.q.a(FavoriteViewModel.class), null, null);
        }
    }

    private final class SharedViewModelFactory extends j implements v0.q.b.a<ProductSharedViewModel> {

        SharedViewModelFactory() {
            super(0);
        }

        @Override
        public ProductSharedViewModel invoke() {
            return (ProductSharedViewModel) t0.b.d0.a.D(ProductDetailActivity.this, v0.q.c.q.a(ProductSharedViewModel.class), null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
        this.Y(toolbar);
        r0.b.c.a actionBar = this.T();
        // Everything after this needs the support action bar. Without one, onCreate throws before
        // any view is wired.
        if (actionBar == null) {
            throw new NullPointerException();
        } else {
            actionBar.o(false);
            AppCompatTextView tv_title = (AppCompatTextView) this.findViewCached(R.id.tv_title);
            Resources resources = this.getResources();
            tv_title.setText(resources.getString(R.string.str_product_detail));
            toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            MaterialTextView tv_old_price = (MaterialTextView) this.findViewCached(R.id.tv_old_price);
            // strike through the original price
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | 16);
            TabLayout itemTabs = (TabLayout) this.findViewCached(R.id.tl_item);
            ViewPager itemsPager = (ViewPager) this.findViewCached(R.id.vp_items_all);
            itemTabs.setupWithViewPager(itemsPager);
            TabPagerAdapter tabAdapter = this.getTabPagerAdapter();
            Resources tabResources = this.getResources();
            String tabTitle = tabResources.getString(R.string.str_overview);
            // Titles are added in tab order, overview first and then product detail, before the
            // adapter is set on vp_items_all.
            tabAdapter.titles.add(tabTitle);
            tabAdapter = this.getTabPagerAdapter();
            tabResources = this.getResources();
            tabTitle = tabResources.getString(R.string.str_product_detail);
            tabAdapter.titles.add(tabTitle);
            ViewPager vp_items_all = (ViewPager) this.findViewCached(R.id.vp_items_all);
            vp_items_all.setAdapter(this.getTabPagerAdapter());
            ((ViewPager) this.findViewCached(R.id.vp_items_all)).measure(-1, -2);
            // The photo adapter has to be set on vp_large_photo here, before the tab mediator
            // below reads it. With no adapter, the mediator throws IllegalStateException.
            ViewPager2 itemPager = (ViewPager2) this.findViewCached(R.id.vp_large_photo);
            PhotoPagerAdapter photoAdapter = (PhotoPagerAdapter) this.photoPagerAdapter.getValue();
            itemPager.setAdapter(photoAdapter);
            RecyclerView itemRecycler = (RecyclerView) this.findViewCached(R.id.tl_small_image);
            Context itemContext = itemRecycler.getContext();
            // A value of 0 is LinearLayoutManager.HORIZONTAL. With false, the thumbnails run left
            // to right.
            LinearLayoutManager itemLayoutManager = new LinearLayoutManager(itemContext, 0, false);
            itemRecycler.setLayoutManager(itemLayoutManager);
            itemRecycler.setAdapter(this.getProductItemAdapter());

            // attach a tab mediator between the large photo tabs and pager
            TabLayout largeImageTabs = (TabLayout) this.findViewCached(R.id.tl_large_image);
            ViewPager2 largePhotoPager = (ViewPager2) this.findViewCached(R.id.vp_large_photo);
            PhotoTabNameFactory tabNameFactory = PhotoTabNameFactory.INSTANCE;
            g.f.a.d.b0.c tabMediator = new g.f.a.d.b0.c(largeImageTabs, largePhotoPager, tabNameFactory);
            // A mediator may be attached only once. The flag is set only after the adapter check
            // passes, so a second attach throws here.
            if (tabMediator.d) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
            }
            // The adapter is stored in the mediator before the null check, so the data observer
            // registered below goes onto this same adapter.
            if ((tabMediator.c = largePhotoPager.getAdapter()) == null) {
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
            tabMediator.d = true;
            TabLayout mediatorTabs = tabMediator.a;
            g.f.a.d.b0.c.c_2 pageCallback = tabMediator.e = new g.f.a.d.b0.c.c_2(mediatorTabs);
            tabMediator.b.g.a.add(pageCallback);
            ViewPager2 mediatorPager = tabMediator.b;
            g.f.a.d.b0.c.d tabSelectedListener = new g.f.a.d.b0.c.d(mediatorPager, true);
            tabMediator.f = tabSelectedListener;
            TabLayout selectedTabs = tabMediator.a;
            // The listener is added only if it isn't already there, so the tab layout never holds
            // it twice.
            if (!selectedTabs.I.contains(tabSelectedListener)) {
                selectedTabs.I.add(tabSelectedListener);
            }
            g.f.a.d.b0.c.a dataObserver = (g.f.a.d.b0.c.a) (tabMediator.g = tabMediator.new a());
            tabMediator.c.a_4.registerObserver(dataObserver);
            tabMediator.a();
            tabMediator.a.m(tabMediator.b.getCurrentItem(), 0.0F, true, true);

            MaterialTextView tv_view_cart = (MaterialTextView) this.findViewCached(R.id.tv_view_cart);
            // Each action view shares one listener class, told apart by the index: 0 view cart, 1
            // share, 2 add to cart, 3 favourite.
            tv_view_cart.setOnClickListener(new ActionClickListener(0, this));
            ImageView ivShare = (ImageView) this.findViewCached(R.id.ivShare);
            ivShare.setOnClickListener(new ActionClickListener(1, this));
            MaterialCardView containerAddToCart = (MaterialCardView) this.findViewCached(R.id.containerAddToCart);
            containerAddToCart.setOnClickListener(new ActionClickListener(2, this));
            ImageView iv_favourite = (ImageView) this.findViewCached(R.id.iv_favourite);
            iv_favourite.setOnClickListener(new ActionClickListener(3, this));
            TabLayout tl_item = (TabLayout) this.findViewCached(R.id.tl_item);
            int count = tl_item.getTabCount();

            // Every pass reads child 0 of tl_item, so the same strip gets the same divider
            // settings once per tab.
            for(int i = 0; i < count; ++i) {
                View view = ((TabLayout) this.findViewCached(R.id.tl_item)).getChildAt(0);
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    // A value of 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers are drawn only
                    // between tabs and not at the ends.
                    linearLayout.setShowDividers(2);
                    GradientDrawable drawable = new GradientDrawable();
                    Context context = this.getApplicationContext();
                    drawable.setColor(r0.h.c.a.b(context, R.color.colorSeparator));
                    // The divider is 3 px wide. Its minimum height is 1 px, and it is inset by 10
                    // px at each end.
                    drawable.setSize(3, 1);
                    linearLayout.setDividerPadding(10);
                    linearLayout.setDividerDrawable(drawable);
                }
            }

            this.getShareManager().setListener(this);
            Resources shareResources = this.getResources();
            this.canShareAllPlatforms = shareResources.getBoolean(R.bool.can_share_all_platforms);

            // load the product detail and post it to the view model
            ProductDetailViewModel detailViewModel = (ProductDetailViewModel) this.productDetailViewModel.getValue();
            Intent intent = this.getIntent();
            // If the intent has no "productId" extra, -1 is used and sent unchanged in the
            // request. The key must match the one written in createIntent.
            long productId = intent.getLongExtra("productId", -1L);
            LoadProductDetailUseCase useCase = detailViewModel.loadProductDetailUseCase;
            APIService apiService = useCase.apiService;
            Long customerId = CustomerSession.getCustomer$default(useCase.preferences, null, 1).getCustomerId();
            // The request needs a customer id. A session customer without one ends onCreate with a
            // NullPointerException, and no request is made.
            if (customerId == null) {
                throw new NullPointerException();
            }
            long customerIdValue = customerId;
            // The request carries the product id and the customer id. Its result passes through
            // ResponseTransform and then ProductDetailMapper before reaching productDetailData.
            k request = apiService.getProductDetail(new ProductDetailRequest(productId, customerIdValue)).d();
            ResponseTransform responseTransform = new ResponseTransform(useCase);
            k transformed = request.compose(new TransformerWrapper(responseTransform));
            if (transformed == null) {
                throw new NullPointerException();
            }
            k mapped = transformed.compose(ProductDetailMapper.INSTANCE);
            o<DataWrapper<ProductDetail>> productDetailData = detailViewModel.productDetailData;
            ProductDetailSubscriber subscriber = new ProductDetailSubscriber(productDetailData);
            t0.b.x.b disposable = mapped.subscribe(new ProductDetailConsumer(subscriber));
            // The subscription is added to the view model's disposables and is not held by the
            // activity.
            detailViewModel.disposables.c(disposable);

            ((ProductDetailViewModel) this.productDetailViewModel.getValue()).state.e(this, new ProductDetailObserver<>(this));
            ((WishListViewModel) this.wishListViewModel.getValue()).state.e(this, new WishListObserver<>(this));
            ((FavoriteViewModel) this.favoriteViewModel.getValue()).state.e(this, new CartObserver2<>(this));
            ((ProductSharedViewModel) this.sharedViewModel.getValue()).state.e(this, new ProductObserver<>(this));
        }
    }

    /**
     * Shows the wish-list progress in place of the favourite icon while value is true, and
     * restores the icon when it is false.
     */
    public static final void setWishListLoading(ProductDetailActivity activity, boolean value) {
        View progressAddToWishList;
        if (value) {
            progressAddToWishList = activity.findViewCached(R.id.progressAddToWishList);
            // While busy, the favourite icon becomes INVISIBLE (4) so it keeps its space and the
            // layout doesn't shift. The progress view becomes GONE (8) afterwards.
            progressAddToWishList.setVisibility(0);
            ImageView iv_favourite = (ImageView) activity.findViewCached(R.id.iv_favourite);
            iv_favourite.setVisibility(4);
        } else {
            progressAddToWishList = activity.findViewCached(R.id.progressAddToWishList);
            progressAddToWishList.setVisibility(8);
            ImageView iv_favourite = (ImageView) activity.findViewCached(R.id.iv_favourite);
            iv_favourite.setVisibility(0);
        }
    }

    @Override
    public View findViewCached(int id) {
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

    public final ShareManager getShareManager() {
        return (ShareManager)this.shareManager.getValue();
    }

    public final ProductItemAdapter getProductItemAdapter() {
        return (ProductItemAdapter)this.productItemAdapter.getValue();
    }

    public final TabPagerAdapter getTabPagerAdapter() {
        return (TabPagerAdapter)this.tabPagerAdapter.getValue();
    }

    @Override
    public void showProductDetail(ProductItemDetail data) {
        bindProductDetail(data);
    }

    @Override
    public void onShareSuccess(g.e.l0.a result) {
        BaseActivity.showMessage$default(this, R.string.noti_shared, 0, 2, null);
    }

    @Override
    public void onShareCancelled() {
    }

    @Override
    public void onShareError(m error) {
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }

    @Override
    public View getProgressView() {
        ProgressBar progress = (ProgressBar) this.findViewCached(R.id.default_progress_bar);
        return progress;
    }

    /**
     * Builds the intent that opens this screen for productId. The extra key is the same one
     * onCreate reads.
     */
    public static final Intent createIntent(Context context, long productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        return intent;
    }

    /**
     * Fills the name, prices and photos from the detail, and moves the thumbnail selection to the
     * matching item when it can be found.
     */
    public final void bindProductDetail(ProductItemDetail detail) {
        MaterialTextView tv_item_name = (MaterialTextView) this.findViewCached(R.id.tv_item_name);
        tv_item_name.setText(detail.getName());
        MaterialTextView tv_promotion_price = (MaterialTextView) this.findViewCached(R.id.tv_promotion_price);
        tv_promotion_price.setText(detail.getSellPriceDesc());

        Number price = detail.getOriginalPrice();
        // The old price appears only for a non-null original price above 0.0. This method only
        // makes it visible and never hides it again, so a later detail without an original price
        // keeps the earlier view showing.
        if (price != null && price.doubleValue() > 0.0) {
            MaterialTextView tv_old_price = (MaterialTextView) this.findViewCached(R.id.tv_old_price);
            tv_old_price.setVisibility(0);
            MaterialTextView oldPriceView = (MaterialTextView) this.findViewCached(R.id.tv_old_price);
            oldPriceView.setText(detail.getOriginalPriceDesc());
        }

        // An empty gallery and a null gallery are treated the same.
        Collection items = detail.getImages();
        // fall back to the single main image when there is no gallery
        List images = items == null || items.isEmpty() ? t0.b.d0.a.Q(detail.getImage()) : detail.getImages();
        ((PhotoPagerAdapter)this.photoPagerAdapter.getValue()).setImages(images);
        ((ViewPager2)this.findViewCached(R.id.vp_large_photo)).c(0, true);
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
            // d receives the previously selected position, so this call must come before
            // selectedPosition is overwritten. If the detail's id is not in the adapter's items,
            // including when items is null, the selection stays as it was.
            itemAdapter.d(itemAdapter.selectedPosition);
            itemAdapter.selectedPosition = index;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, goes to the share manager's callback
        // manager after the base class has handled it.
        f callbackManager = (f)this.getShareManager().callbackManager.getValue();
        callbackManager.a(requestCode, resultCode, data);
    }
}
