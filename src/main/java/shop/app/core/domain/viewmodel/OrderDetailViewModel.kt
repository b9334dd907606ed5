package shop.app.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.OrderDetail
import com.mm.myplatfo.data.dataobject.requests.OrderDetailRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.disposables.CompositeDisposable

/** An order as the server now has it, e.g. its status. */
class OrderDetailViewModel(private val api: APIService) : ViewModel() {
    private val disposables = CompositeDisposable()

    val detailData = MutableLiveData<DataWrapper<OrderDetail>>()

    fun getOrderDetail(orderId: Long) {
        disposables.add(api.getOrderDetail(OrderDetailRequest(orderId)).asDataWrapper().subscribe { detailData.value = it })
    }

    override fun onCleared() = disposables.clear()
}
