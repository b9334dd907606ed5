/*
 * Fetches one order's detail and posts every DataWrapper state of that call to detailData.
 */
package shop.app.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.OrderDetail
import com.mm.myplatfo.data.dataobject.requests.OrderDetailRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** An order as the server now has it, e.g. its status. */
class OrderDetailViewModel(private val api: APIService) : RxViewModel() {
    val detailData = MutableLiveData<DataWrapper<OrderDetail>>()

    fun getOrderDetail(orderId: Long) {
        // Each call adds a new subscription, and replies land in detailData in the order they
        // arrive, so the last one to arrive wins.
        addDisposable(api.getOrderDetail(OrderDetailRequest(orderId)).asDataWrapper().subscribe { detailData.value = it })
    }
}
