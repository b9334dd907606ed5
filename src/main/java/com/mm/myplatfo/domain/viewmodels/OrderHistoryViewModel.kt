package com.mm.myplatfo.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.requests.OrderListRequest
import com.mm.myplatfo.data.dataobject.responses.OrderListResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.disposables.CompositeDisposable

/** The customer's active orders and the order history between two dates. */
class OrderHistoryViewModel(private val api: APIService) : ViewModel() {
    private val disposables = CompositeDisposable()

    val activeOrders = MutableLiveData<DataWrapper<OrderListResponse>>()
    val pastOrders = MutableLiveData<DataWrapper<OrderListResponse>>()

    fun getActiveOrders() {
        disposables.add(api.getAllActiveOrder().asDataWrapper().subscribe(activeOrders::setValue))
    }

    fun geOrderHistory(startDate: String?, endDate: String?) {
        disposables.add(api.getOrderHistoryByDate(OrderListRequest(startDate, endDate)).asDataWrapper().subscribe(pastOrders::setValue))
    }

    override fun onCleared() = disposables.clear()
}
