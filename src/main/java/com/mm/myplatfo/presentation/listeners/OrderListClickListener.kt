package com.mm.myplatfo.presentation.listeners

import android.view.View
import com.mm.myplatfo.presentation.fragments.OrderListFragment

/** Order list clicks by index: 0 picks the start date, 1 the end date, 2 searches with them. */
class OrderListClickListener(private val index: Int, private val fragment: OrderListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.startDatePicker.showDatePicker()
            1 -> fragment.endDatePicker.showDatePicker()
            else -> fragment.loadOrders()
        }
    }
}
