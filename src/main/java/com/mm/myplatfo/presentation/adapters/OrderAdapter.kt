/*
 * Binds a replaceable list of orders to item_order rows. Assigning orders redraws every row, and
 * each row hands its order and the tapped view to the OrderClickListener.
 */
package com.mm.myplatfo.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.Order
import com.mm.myplatfo.presentation.listeners.OrderClickListener
import mm.com.remax.R

/** One row per order: number, date, total with payment type, status; a tap goes to the listener. */
class OrderAdapter(private val listener: OrderClickListener) : RecyclerView.Adapter<OrderAdapter.Holder>() {

    var orders: List<Order> = emptyList()
        set(value) {
            field = value
            // There is no diffing: every row is rebound after each assignment, even when only one
            // order changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.text(R.id.tv_order_no, order.code)
        holder.text(R.id.tv_order_date, order.orderedDate)
        // With total 5000 and payment type Cash the row shows "5000 · Cash"; a null payment type
        // shows the total alone.
        holder.text(R.id.tv_order_total, listOfNotNull(order.totalCost, order.paymentType).joinToString(" · "))
        holder.text(R.id.tv_order_status, order.orderStatusDesc)
        // The listener gets the order captured at bind time together with the tapped row view.
        holder.itemView.setOnClickListener { listener.onOrderClick(order, it) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up on each bind; a null text leaves the TextView empty.
         */
        fun text(id: Int, text: String?) {
            itemView.findViewById<TextView>(id).text = text
        }
    }
}
