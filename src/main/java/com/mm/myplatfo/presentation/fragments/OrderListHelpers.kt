package com.mm.myplatfo.presentation.fragments

import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mm.myplatfo.data.dataobject.responses.OrderListResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.adapters.OrderAdapter
import com.mm.myplatfo.utils.DateFormatHelper
import mm.com.remax.R
import java.util.Date

/** Shows the loaded orders in the list, the refresh indicator while loading, and a failure's message. */
class OrdersObserver(private val fragment: OrderListFragment) : Observer<DataWrapper<OrderListResponse>> {
    override fun onChanged(wrapper: DataWrapper<OrderListResponse>) {
        val view = fragment.requireView()
        view.findViewById<SwipeRefreshLayout>(R.id.sfOrderHistory).isRefreshing = wrapper.isLoading
        if (wrapper.status == Status.SUCCESS) {
            (view.findViewById<RecyclerView>(R.id.rv_order_cart).adapter as OrderAdapter).orders = wrapper.data?.orderResponses.orEmpty()
        }
        fragment.handleError(wrapper)
    }
}

/** Pull to refresh reloads the orders. */
class OrdersRefreshListener(private val fragment: OrderListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadOrders()
}

/** The picked start date goes into the start date field. */
class StartDatePickedCallback(private val fragment: OrderListFragment) : (Date) -> Unit {
    override fun invoke(date: Date) = fragment.setDate(R.id.etStartDate, date)
}

/** The picked end date goes into the end date field. */
class EndDatePickedCallback(private val fragment: OrderListFragment) : (Date) -> Unit {
    override fun invoke(date: Date) = fragment.setDate(R.id.etEndDate, date)
}

private fun OrderListFragment.setDate(id: Int, date: Date) =
    requireView().findViewById<EditText>(id).setText(DateFormatHelper().displayFormat().format(date))
