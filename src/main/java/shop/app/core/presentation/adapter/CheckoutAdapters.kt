/*
 * Adapters for the checkout and placed-order lists. CartAdapter and OrderCartAdapter both render
 * two-line rows through TwoLineHolder and differ only in item type and detail text. Each of them
 * replaces its whole list on setItems and redraws every row. PaymentTypeAdapter keeps its own
 * mutable copy of the types plus the selected one, and checks the row whose item equals selected.
 */
package shop.app.core.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.CartItemPreloaded
import com.mm.myplatfo.data.dataobject.models.OrderItem
import com.mm.myplatfo.data.dataobject.models.PaymentType
import shop.app.core.presentation.holder.PaymentTypeViewHolder

/** A row of two lines: a name and its quantity and price. */
class TwoLineHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {

    /**
     * Both text views are looked up again on every bind; simple_list_item_2 supplies the ids text1
     * and text2.
     */
    fun bind(name: String?, detail: String) {
        itemView.findViewById<TextView>(android.R.id.text1).text = name
        itemView.findViewById<TextView>(android.R.id.text2).text = detail
    }
}

/** The cart lines being checked out. */
class CartAdapter : RecyclerView.Adapter<TwoLineHolder>() {
    private var items: List<CartItemPreloaded> = emptyList()

    fun setItems(list: List<CartItemPreloaded>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    /**
     * The detail joins quantity and price text with " x ", e.g. quantity 2 and price text "500"
     * give "2 x 500".
     */
    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) =
        items[position].run { holder.bind(itemName, "$totalQuantity x $unitPriceText") }
}

/** The items of a placed order. */
class OrderCartAdapter : RecyclerView.Adapter<TwoLineHolder>() {
    private var items: List<OrderItem> = emptyList()

    fun setItems(list: List<OrderItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    /**
     * Unlike the cart rows this detail has a comma after the x, e.g. quantity 2 and cost text
     * "500" give "2 x, 500".
     */
    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) =
        items[position].run { holder.bind(name, "$quantity x, $costText") }
}

/** The payment types to choose from; a tap marks the row chosen and tells the listener. */
class PaymentTypeAdapter(private val listener: PaymentTypeViewHolder.Listener) : RecyclerView.Adapter<PaymentTypeViewHolder>() {
    private var items: MutableList<PaymentType> = mutableListOf()
    var selected: PaymentType? = null

    fun setItems(list: List<PaymentType>) {
        // Copied into a mutable list so updateItem can replace entries without touching the
        // caller's list.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * index must lie inside the current list; only that one row is rebound.
     */
    fun updateItem(index: Int, item: PaymentType) {
        items[index] = item
        notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentTypeViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false))

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item == selected)
        // A tap rebinds only this row as checked and then notifies the listener; other rows
        // reflect the new selection only when they are next bound.
        holder.itemView.setOnClickListener { view: View ->
            selected = item
            holder.bind(item, true)
            listener.onPaymentTypeSelected(item, view)
        }
    }
}
