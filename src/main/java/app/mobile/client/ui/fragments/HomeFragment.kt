/*
 * Draws the home page as horizontal rows, each backed by its own RecyclerView in the layout and
 * filled from HomeViewModel's home items. An item's type decides which RecyclerView and adapter it
 * gets, so the on-screen order of rows comes from the layout, not from the list. The best-offer
 * and hot-item See-all links go to the host activity as a ProductSelectionListener, while the
 * brand and product-type links start their screens directly. Brand and product-type taps come back
 * here through the delegate methods.
 */
package app.mobile.client.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.shop.ui.adapters.PhotoPagerAdapter
import app.mobile.client.domain.viewmodels.HomeViewModel
import app.mobile.client.ui.listeners.ProductSelectionListener
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.BannerList
import com.mm.myplatfo.data.dataobject.models.BestOfferItemList
import com.mm.myplatfo.data.dataobject.models.Brand
import com.mm.myplatfo.data.dataobject.models.BrandList
import com.mm.myplatfo.data.dataobject.models.HotItemList
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.MainCategoryList
import com.mm.myplatfo.data.dataobject.models.ProductType
import com.mm.myplatfo.data.dataobject.models.ProductTypeList
import com.mm.myplatfo.presentation.activities.CategoryActivity
import com.mm.myplatfo.presentation.activities.ProductListByBrandActivity
import com.mm.myplatfo.presentation.activities.ProductListByProductTypeActivity
import com.mm.myplatfo.presentation.activities.ProductTypeActivity
import com.mm.myplatfo.presentation.activities.SimpleActivity
import com.mm.myplatfo.presentation.adapters.BrandAdapter
import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter
import com.mm.myplatfo.presentation.fragments.ProductFragment
import com.mm.myplatfo.utils.widget.PartialVisibleLayoutManager
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import shop.app.core.presentation.adapter.ProductItemListAdapter
import shop.app.core.ui.delegates.BrandDelegate
import shop.app.core.ui.delegates.ProductTypeDelegate

/** The home tab: the server's home page rows; each leads to its screen. */
class HomeFragment : Fragment(), BrandDelegate, ProductTypeDelegate {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement ProductSelectionListener; any other host makes this
        // cast throw ClassCastException.
        val host = requireActivity() as ProductSelectionListener
        view.findViewById<View>(R.id.tvSeeAllBestOffer).setOnClickListener { host.onStartDest(ProductFragment.StartDest.BEST_OFFER) }
        view.findViewById<View>(R.id.tvSeeAllHotItem).setOnClickListener { host.onStartDest(ProductFragment.StartDest.HOT_ITEM) }
        view.findViewById<View>(R.id.tvSeeAllProductType).setOnClickListener {
            startActivity(Intent(requireContext(), ProductTypeActivity::class.java))
        }
        view.findViewById<View>(R.id.tvSeeAllBrand).setOnClickListener {
            startActivity(SimpleActivity.createIntent(requireContext(), getString(R.string.lbl_brands), SimpleActivity.Type.BRANDS))
        }
        // Scoped to this fragment, so each new fragment instance gets its own HomeViewModel.
        val viewModel = getViewModel<HomeViewModel>()
        // Each reply with data builds fresh adapters for its rows. The loading wrapper has null
        // data, and an error wrapper carries none, so both leave the rows as they are.
        viewModel.homeItems.observe(viewLifecycleOwner, Observer { reply ->
            reply.data?.forEach {
                // Any item type not matched below is skipped. Banners without an imageUrl are
                // dropped, and null lists show as empty rows.
                when (it) {
                    is BannerList -> row(R.id.rvBanner, PhotoPagerAdapter().apply { setImages(it.data.orEmpty().mapNotNull { b -> b.imageUrl }) })
                    is MainCategoryList -> row(R.id.rvCategory, CategoryAdapter(it.categoriesResponse.orEmpty()))
                    is BestOfferItemList -> row(R.id.rvBestOffer, ProductItemListAdapter(it.products.orEmpty()))
                    is HotItemList -> row(R.id.rvHotItem, ProductItemListAdapter(it.data.orEmpty()))
                    is BrandList -> row(R.id.rvBrand, BrandAdapter(this, BrandAdapter.ViewType.SMALL).apply { setItems(it.data.orEmpty()) })
                    is ProductTypeList -> row(R.id.rvProductType, ProductTypeAdapter(this, ProductTypeAdapter.ViewType.NORMAL).apply { setItems(it.productTypeList) })
                }
            }
        })
        // Runs on every view creation, so rebuilding the view fetches the home page again.
        viewModel.loadHomePage()
    }

    /**
     * Looks the RecyclerView up in the current view, so it only works while the view exists. Each
     * call replaces both the layout manager and the adapter.
     */
    private fun row(id: Int, rowAdapter: RecyclerView.Adapter<*>) = requireView().findViewById<RecyclerView>(id).apply {
        layoutManager = PartialVisibleLayoutManager(context, RecyclerView.HORIZONTAL, false, 0)
        adapter = rowAdapter
    }

    /**
     * Called through the BrandDelegate that this fragment passes to BrandAdapter.
     */
    override fun onBrandClick(brand: Brand) = ProductListByBrandActivity.launch(requireContext(), brand)

    /**
     * Called through the ProductTypeDelegate that this fragment passes to ProductTypeAdapter.
     */
    override fun openProductList(data: ProductType) = ProductListByProductTypeActivity.start(requireContext(), data)

    /** A category's picture and name; a tap opens the category. */
    class CategoryAdapter(private val categories: List<MainCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_simple_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tvRowTitle).text = category.name
            // Glide.with(view) follows the lifecycle of the screen that holds the view.
            view.findViewById<ImageView>(R.id.ivRowIcon).let { Glide.with(it).load(category.image).into(it) }
            view.setOnClickListener {
                // The whole MainCategory object goes under "categoryId", so it has to be a type
                // that putExtra accepts.
                view.context.startActivity(Intent(view.context, CategoryActivity::class.java).putExtra("categoryId", category))
            }
        }
    }
}
