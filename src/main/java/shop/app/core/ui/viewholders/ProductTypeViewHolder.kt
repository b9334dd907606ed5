/*
 * Binds a product-type row for BaseListAdapter: the name, the picture loaded by Glide, and a click
 * that passes the type to the delegate.
 */
package shop.app.core.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.ProductType
import mm.com.remax.R
import shop.app.core.ui.adapters.BaseViewHolder
import shop.app.core.ui.delegates.ProductTypeDelegate

/** A product type's name and picture; a tap opens its products. */
class ProductTypeViewHolder(view: View, private val delegate: ProductTypeDelegate) : BaseViewHolder<ProductType>(view) {
    override fun bind(item: ProductType) {
        itemView.findViewById<TextView>(R.id.tvProductTypeName)!!.text = item.name
        val image = itemView.findViewById<ImageView>(R.id.ivProductType)!!
        Glide.with(image).load(item.imagePath).into(image)
        // The listener is replaced on each bind, so a recycled row reports the item it now shows.
        itemView.setOnClickListener { delegate.openProductList(item) }
    }
}
