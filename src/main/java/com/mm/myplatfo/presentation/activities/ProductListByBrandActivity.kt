/*
 * Shows a paginated two-column grid of products for a single Brand, which arrives as a Parcelable
 * extra. onCreate requests page 1, then wires the RecyclerView to a PaginationListener that calls
 * back into this activity through PaginationListener.Callback. loadMoreItems advances currentPage
 * and issues the next request through the same loadProducts path. Product list, cart and favourite
 * results come back through LiveData observers that receive this activity as their view. Clicks
 * reported through SearchResultView are forwarded to the cart and favourite view models or open
 * the detail screen.
 */
package com.mm.myplatfo.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import shop.app.main.domain.viewmodel.CartViewModel
import app.client.core.domain.viewmodel.FavoriteViewModel
import shop.app.main.domain.viewmodel.ProductListViewModel
import app.client.core.presentation.adapter.SearchResultAdapter
import app.main.core.presentation.activities.BaseActivity
import app.shop.core.ui.common.CartObserver
import app.client.core.presentation.activity.FavoriteObserver
import app.shop.core.ui.common.HeaderType
import app.shop.core.ui.common.ProductListObserver
import app.shop.core.ui.header.HeaderAdapter
import app.shop.core.ui.listing.PaginationListener
import app.client.core.presentation.util.SearchResultView
import app.shop.core.util.ProductFilter
import com.mm.myplatfo.data.dataobject.models.Brand
import kotlinx.android.synthetic.main.activity_product_listing.*
import mm.com.remax.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ProductListByBrandActivity : BaseActivity(), SearchResultView, PaginationListener.Callback {

    companion object {
        /**
         * Despite the key name, the extra holds the whole Brand object, and the brand property
         * reads it back under the same key.
         */
        fun launch(context: Context, brand: Brand){
            val intent = Intent(context, ProductListByBrandActivity::class.java)
            intent.putExtra("brand id", brand)
            context.startActivity(intent)
        }
    }

    private val productListViewModel: ProductListViewModel by lazy {
        getViewModel<ProductListViewModel>()
    }

    private val productAdapter by lazy {
        // The activity itself is passed to the adapter as a constructor parameter through Koin.
        inject<SearchResultAdapter> { parametersOf(this@ProductListByBrandActivity) }.value
    }

    private val productFilter by lazy {
        inject<ProductFilter>().value
    }

    private val cartViewModel: CartViewModel by lazy {
        getViewModel<CartViewModel>()
    }

    private val favouriteViewModel: FavoriteViewModel by lazy {
        getViewModel<FavoriteViewModel>()
    }

    private val headerAdapter: HeaderAdapter by lazy {
        HeaderAdapter(this, HeaderType.BRAND)
    }

    override val screenName: String = "Product List by Brand"

    private val brand: Brand by lazy {
        intent.getParcelableExtra<Brand>("brand id") as Brand
    }

    private lateinit var paginationListener: PaginationListener

    /**
     * Worked example: the first load asks for page 1, and the first loadMoreItems call asks for
     * page 2.
     */
    private var currentPage = 1

    override var isLastPage = false

    override var canLoadMore = true

    /**
     * Starts as true because onCreate fires the first request right away.
     */
    override var loadingInProgress = true

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_listing)
        paginationListener = PaginationListener(this)
        currentPage = 1
        // The request goes out before the observers are attached at the end of onCreate. LiveData
        // still delivers the latest value once observe is called, so an early result is not lost.
        loadProducts()
        setUpToolbar()

        rv_product.run {
            adapter = productAdapter
            layoutManager = GridLayoutManager(rv_product.context, 2)
            addOnScrollListener(paginationListener)
        }
        setObserver()
    }

    private fun setUpToolbar(){
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled (false)
        tv_title.text = brand.name
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setObserver(){
        productListViewModel.viewState.observe(this, ProductListObserver(this))
        cartViewModel.addToCartResult.observe(this, CartObserver(this))
        favouriteViewModel.favoriteState.observe(this, FavoriteObserver(this))
    }

    private fun loadProducts() {
        // Set before every request, so the flag already reads as busy while a page is being
        // fetched.
        loadingInProgress = true
        productListViewModel.getProductsByBrand(
                brandId = brand.id,
                currentPage = currentPage)
    }

    /**
     * Opens the detail screen with the id under the "productId" key.
     */
    override fun onProductClick(productId: Long) {
        startActivity(Intent(applicationContext, ProductDetailActivity::class.java).putExtra(
                "productId", productId))
    }

    override fun onFavouriteClick(productId: Long) {
        favouriteViewModel.toggleFavorite(productId)
    }

    override fun onAddToCartClick(productId: Long) {
        cartViewModel.addToCart(productId)
    }

    /**
     * Increments before loading, so each call fetches the page after the last one requested.
     */
    override fun loadMoreItems() {
        currentPage += 1
        loadProducts()
    }

    /**
     * Gives the base activity this layout's progress bar to show and hide.
     */
    override fun getProgressView(): View? {
        return default_progress_bar
    }

    override fun onDestroy(){
        // Detaches the pagination listener before teardown. The safe call allows for the synthetic
        // view reference being null at this point.
        rv_product?.removeOnScrollListener(paginationListener)
        super.onDestroy()
    }
}
