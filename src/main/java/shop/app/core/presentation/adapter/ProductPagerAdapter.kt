/*
 * Supplies the product tab's pager and each page's product list. ProductPagerAdapter creates one
 * ProductPageFragment per added title and passes the position as the "page" argument, which picks
 * the endpoint in ProductPageViewModel. Only the visible fragment is resumed.
 * ProductItemListAdapter draws the list it is given directly, so new items appear once its owner
 * notifies it.
 */
package shop.app.core.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.ProductItem
import com.mm.myplatfo.presentation.activities.ProductDetailActivity
import kotlinx.android.synthetic.main.item_product.view.*
import mm.com.remax.R
import shop.app.core.presentation.fragment.ProductPageFragment

/** The product tab's pages (best offers, hot items, new arrivals), one per title added with addPage. */
class ProductPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = mutableListOf<String>()

    /**
     * Order of addition sets the positions: the first title becomes page 0 (best offers), the
     * second 1 (hot items), and any later page loads new arrivals.
     */
    fun addPage(title: String) {
        titles.add(title)
    }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * A fresh fragment is built whenever the pager needs one; the page index travels in its
     * arguments under "page".
     */
    override fun getItem(position: Int) =
        ProductPageFragment().apply { arguments = Bundle().apply { putInt("page", position) } }
}

/** A page's products; a tap opens the product. */
class ProductItemListAdapter(private val items: List<ProductItem>) : RecyclerView.Adapter<ProductItemListAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.tvProductName.text = item.name
        view.tvProductPrice.text = item.priceDesc
        Glide.with(view.ivProduct).load(item.imageUrl).into(view.ivProduct)
        view.setOnClickListener {
            // A product without productId opens the detail screen with id 0.
            view.context.startActivity(ProductDetailActivity.createIntent(view.context, item.productId ?: 0L))
        }
    }
}
