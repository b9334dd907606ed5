/*
 * Each method subscribes to one APIService call turned into DataWrapper states by asDataWrapper,
 * and pushes every emitted state into its own LiveData. Observers of activeOrders and pastOrders
 * therefore receive the states of the call, not just a final list. Subscriptions are registered
 * with addDisposable so the base view model can dispose of them.
 */
package com.mm.myplatfo.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.requests.OrderListRequest
import com.mm.myplatfo.data.dataobject.responses.OrderListResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** The customer's active orders and the order history between two dates. */
class OrderHistoryViewModel(private val api: APIService) : RxViewModel() {
    val activeOrders = MutableLiveData<DataWrapper<OrderListResponse>>()
    val pastOrders = MutableLiveData<DataWrapper<OrderListResponse>>()

    fun getActiveOrders() {
        addDisposable(api.getAllActiveOrder().asDataWrapper().subscribe(activeOrders::setValue))
    }

    /**
     * The dates go into OrderListRequest exactly as given, null included. A second call before the
     * first replies keeps both subscriptions, so whichever reply arrives last is what pastOrders
     * holds.
     */
    fun getOrderHistory(startDate: String?, endDate: String?) {
        addDisposable(api.getOrderHistoryByDate(OrderListRequest(startDate, endDate)).asDataWrapper().subscribe(pastOrders::setValue))
    }
}
