/*
 * Shows the cart from CartViewModel in a vertical list with its total, reloads it on every resume,
 * and starts checkout with the ids of the lines on screen. The adapter's items hold the last cart
 * reply, and the checkout button reads them when tapped. Row buttons only call the view model, and
 * the list changes only when cartData gets a new value.
 */
package app.mobile.client.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.CartItem
import com.mm.myplatfo.presentation.activities.CheckOutActivity
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop.app.core.presentation.fragment.BaseFragment
import shop.app.main.domain.viewmodel.CartViewModel

/**
 * The cart tab: the customer's cart lines with their prices and the total; a line's quantity can
 * be changed or the line removed, and checkout starts with the cart's ids.
 */
class CartFragment : BaseFragment() {
    private val viewModel: CartViewModel by viewModel()
    private val adapter = CartLineAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_cart)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.cartData.observe(viewLifecycleOwner) {
            handleError(it)
            // Only a reply with data replaces the lines and the total, so loading and error
            // wrappers leave the current display in place.
            it.data?.let { cart ->
                adapter.items = cart.cartResponses.orEmpty()
                view.findViewById<TextView>(R.id.tv_total).text = cart.totalCostDesc
            }
        }
        view.findViewById<View>(R.id.btn_checkout).setOnClickListener {
            // mapNotNull drops lines without an id, so ids 4, null and 9 give [4, 9]. Wrapping
            // them in an ArrayList lets them travel as a Serializable extra under the key "cart
            // ids".
            val ids = ArrayList(adapter.items.mapNotNull { it.cartId })
            startActivity(Intent(requireContext(), CheckOutActivity::class.java).putExtra("cart ids", ids))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the cart is fetched again whenever the tab
        // returns.
        viewModel.loadCart()
    }

    inner class CartLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CartItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val row = holder.itemView
            // A null cartId becomes 0 for all three buttons of the row.
            val cartId = item.cartId ?: 0
            row.findViewById<TextView>(R.id.tv_item_name).text = item.itemName
            row.findViewById<TextView>(R.id.tv_item_price).text = item.totalPriceDesc
            row.findViewById<TextView>(R.id.tv_quantity).text = item.totalQuantity.toString()
            row.findViewById<View>(R.id.btn_add).setOnClickListener { viewModel.changeQuantity(cartId, false) }
            row.findViewById<View>(R.id.btn_reduce).setOnClickListener { viewModel.changeQuantity(cartId, true) }
            row.findViewById<View>(R.id.btn_remove).setOnClickListener { viewModel.removeFromCart(cartId) }
        }
    }
}
