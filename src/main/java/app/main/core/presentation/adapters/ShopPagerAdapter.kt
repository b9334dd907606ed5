/*
 * Supplies the shop screen's content: a two-page pager of fixed fragments with localized titles,
 * and a list adapter for one state's shops. Pages and titles are chosen by position alone. The
 * list adapter binds each shop's name and address into the inflated item layout and sends taps to
 * the ShopListView it was given.
 */
package app.main.core.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.core.presentation.fragments.ShopDetailFragment
import app.main.core.presentation.fragments.ShopListFragment
import app.main.core.presentation.views.ShopListView
import com.mm.myplatfo.data.dataobject.models.Shop
import kotlinx.android.synthetic.main.view_shop_item.view.*
import mm.com.remax.R

/** The shop locations pages: 0 the shops by state, 1 the picked shop's detail. */
class ShopPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Fixed at two; getItem and getPageTitle treat any position other than 0 as the detail page.
     */
    override fun getCount() = 2

    override fun getItem(position: Int) = if (position == 0) ShopListFragment() else ShopDetailFragment()

    override fun getPageTitle(position: Int): String =
        context.getString(if (position == 0) R.string.tab_shops else R.string.tab_shop_detail)
}

/** One state's shops; a tap shows that shop's detail. */
class ShopAdapter(private val view: ShopListView) : RecyclerView.Adapter<ShopAdapter.Holder>() {
    var shops: List<Shop> = emptyList()
        set(value) {
            field = value
            // Any assignment redraws the whole list, even when the same list is set again.
            notifyDataSetChanged()
        }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = shops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_shop_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val shop = shops[position]
        holder.itemView.tvShopItemName.text = shop.name
        holder.itemView.tvShopItemAddress.text = shop.address
        // The listener captures this row's shop; rebinding the holder replaces it with the new
        // row's shop.
        holder.itemView.setOnClickListener { view.showShopDetail(shop) }
    }
}
