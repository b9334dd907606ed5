package shop.app.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.PreloadOrderData
import com.mm.myplatfo.data.dataobject.requests.PreloadOrderRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.tempVO.TempCheckOut
import com.mm.myplatfo.data.network.APIService

/**
 * The checkout of some cart lines, shared by the checkout steps: the server's preload for them
 * (payment types, lines, customer) and the receiver draft.
 */
class CheckoutViewModel(private val api: APIService) : RxViewModel() {
    var cartIds: List<Long> = emptyList()

    val tempCheckout = TempCheckOut()

    val checkoutData = MutableLiveData<DataWrapper<PreloadOrderData>>()

    fun onLoad(cartIds: List<Long>) {
        this.cartIds = cartIds
        addDisposable(api.getPreloadDataForOrder(PreloadOrderRequest(cartIds)).asDataWrapper().subscribe { checkoutData.value = it })
    }
}
