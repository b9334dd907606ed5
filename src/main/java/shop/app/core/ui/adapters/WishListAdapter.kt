/*
 * Draws wished-product rows and forwards taps to a WishListItemDelegate. The owner assigns items
 * and notifies the adapter itself. Each bind loads the image with Glide and sets fresh click
 * listeners.
 */
package shop.app.core.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.WishedProduct
import kotlinx.android.synthetic.main.item_wish_product.view.*
import mm.com.remax.R
import shop.app.core.ui.delegates.WishListItemDelegate

/** Rows of wished products: a tap opens the product, Remove takes it off the wish list. */
class WishListAdapter(private val delegate: WishListItemDelegate) : RecyclerView.Adapter<WishListAdapter.Holder>() {
    var items: List<WishedProduct> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wish_product, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val row = holder.itemView
        Glide.with(row.iv_wish_image).load(item.imageUrl).into(row.iv_wish_image)
        row.tv_wish_name.text = item.name
        row.tv_wish_price.text = item.priceText
        // A product without productId is sent as 0.
        row.setOnClickListener { delegate.openProductDetail(item.productId ?: 0) }
        // adapterPosition is read at tap time rather than bind time, so it follows rows shifted by
        // earlier removals; it is RecyclerView.NO_POSITION (-1) while an update is pending.
        row.btn_remove.setOnClickListener { delegate.removeFromWishList(item, holder.adapterPosition) }
    }
}
