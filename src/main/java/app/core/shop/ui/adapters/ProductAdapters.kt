/*
 * Feeds the product detail screen's three scrolling views: a strip of item thumbnails, a full-size
 * photo pager, and tab pages showing the overview or detail text. Both image adapters build plain
 * ImageViews through imageHolder and load each URL with Glide when a row is bound. The thumbnail
 * adapter reads items and selectedPosition, which its owner sets directly, and a tap hands that
 * item back to the activity. Each tab fragment gets its tab index as an argument and reads its
 * text from the view model it shares with the screen.
 */
package app.core.shop.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.shop.domain.viewmodels.ProductDetailViewModel
import app.core.shop.ui.base.ProductTabs
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.responses.ProductItemDetail
import com.mm.myplatfo.presentation.activities.ProductDetailActivity
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The holder's whole view is the ImageView, so binding only ever touches image.
 */
class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

private fun imageHolder(parent: ViewGroup, size: Int): ImageHolder =
    ImageHolder(ImageView(parent.context).apply {
        /**
         * A square with sides of size pixels; passing MATCH_PARENT as size makes the image fill
         * the parent both ways.
         */
        layoutParams = ViewGroup.LayoutParams(size, size)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

/** The item thumbnails: the selected one is highlighted, a tap shows that item. */
class ProductItemAdapter(private val activity: ProductDetailActivity) : RecyclerView.Adapter<ImageHolder>() {
    @JvmField
    var items: List<ProductItemDetail>? = null
    @JvmField
    var selectedPosition = 0

    // Reports 0 while items is null, so onBindViewHolder, which requires items, does not run
    // before the list is set.
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = imageHolder(parent,
        parent.resources.getDimensionPixelSize(R.dimen.thumbnail_size)).apply {
        image.setBackgroundResource(R.drawable.bg_selectable)
        image.setPadding(4, 4, 4, 4)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // items is non-null here because getItemCount returns 0 while it is null.
        val item = items!![position]
        Glide.with(holder.image).load(item.image).into(holder.image)
        // The highlight comes only from selectedPosition; a tap does not change it or notify the
        // adapter, so the highlight moves only when the owner updates it and rebinds.
        holder.image.isSelected = position == selectedPosition
        holder.image.setOnClickListener {
            activity.selectedItem = item
            activity.showProductDetail(item)
        }
    }
}

/** The large photos, one page each. */
class PhotoPagerAdapter : RecyclerView.Adapter<ImageHolder>() {
    private var images: List<String> = emptyList()

    fun setImages(images: List<String>) {
        this.images = images
        // Rebinds every page, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = imageHolder(parent, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.image).load(images[position]).into(holder.image)
    }
}

/** The overview and product-detail pages, titled in the order the screen adds the titles. */
class TabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    @JvmField
    val titles = mutableListOf<String>()

    /**
     * The page count follows titles, so titles must be filled and the adapter notified before any
     * pages appear.
     */
    override fun getCount() = titles.size

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Each page is a new ProductInfoFragment that is given its position under "tab"; the fragment
     * decides in onViewCreated which text to show.
     */
    override fun getItem(position: Int): Fragment =
        ProductInfoFragment().apply { arguments = Bundle().apply { putInt("tab", position) } }
}

/** One page of the product tabs: the loaded product's overview or detail text. */
class ProductInfoFragment : Fragment() {
    private val viewModel: ProductDetailViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(16, 16, 16, 16) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the position equal to ProductTabs.OVERVIEW (0) shows the overview; every other
        // position shows the detail text.
        val overview = requireArguments().getInt("tab") == ProductTabs.OVERVIEW
        viewModel.state.observe(viewLifecycleOwner) {
            // A reply without data, such as a loading one, leaves the current text unchanged.
            val detail = it.data ?: return@observe
            (view as TextView).text = if (overview) detail.overview else detail.detail
        }
    }
}
