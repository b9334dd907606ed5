/*
 * Binds a brand row for BaseListAdapter: the name, the logo loaded by Glide, and a click that
 * hands the brand to the delegate.
 */
package shop.app.core.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.Brand
import mm.com.remax.R
import shop.app.core.ui.adapters.BaseViewHolder
import shop.app.core.ui.delegates.BrandDelegate

/** A brand's name and logo; a tap goes to its delegate. */
class BrandViewHolder(view: View, private val delegate: BrandDelegate) : BaseViewHolder<Brand>(view) {
    override fun bind(item: Brand) {
        // The !! makes a row layout without tvBrandName fail at bind with a NullPointerException.
        itemView.findViewById<TextView>(R.id.tvBrandName)!!.text = item.name
        val image = itemView.findViewById<ImageView>(R.id.ivBrand)!!
        Glide.with(image).load(item.brandImageUrl).into(image)
        itemView.setOnClickListener { delegate.onBrandClick(item) }
    }
}
