/*
 * OrderInfo holds the chosen payment type. OrderViewModel loads the cities as soon as it is
 * created, loads a city's townships on demand, and sends a confirmation built from the cart ids,
 * the payment type and the receiver draft. A confirmation that returns data lowers the session's
 * cart count and is kept in orderData, where rateOrder reads the order id, so rating works only
 * after such a confirmation.
 */
package shop.app.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import app.main.core.utils.onMainThread
import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.City
import com.mm.myplatfo.data.dataobject.models.ConfirmedOrderDetail
import com.mm.myplatfo.data.dataobject.models.PaymentType
import com.mm.myplatfo.data.dataobject.models.Township
import com.mm.myplatfo.data.dataobject.requests.OrderConfirmRequest
import com.mm.myplatfo.data.dataobject.requests.PostOrderRatingRequest
import com.mm.myplatfo.data.dataobject.requests.TownshipRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.tempVO.TempCheckOut
import com.mm.myplatfo.data.network.APIService

/** The payment type chosen for the order being placed. */
class OrderInfo {
    private var paymentType: PaymentType? = null

    fun getPaymentType() = paymentType

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }
}

/**
 * Places an order: the cities and a city's townships for the receiver (with the state of each
 * call), the payment type, the confirmation and the rating of the placed order.
 */
class OrderViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    val cities = MutableLiveData<List<City>>()
    val townships = MutableLiveData<List<Township>>()
    /**
     * These two hold each call's whole wrapper for loading and error display, while cities and
     * townships receive only the lists.
     */
    val cityLoadState = MutableLiveData<DataWrapper<*>>()
    val townshipLoadState = MutableLiveData<DataWrapper<*>>()

    val orderInfo = OrderInfo()
    val orderData = MutableLiveData<DataWrapper<ConfirmedOrderDetail>>()

    init {
        // The city request starts at creation; a reply with data replaces cities, and a null list
        // becomes empty.
        addDisposable(api.getCityApi().asDataWrapper().subscribe {
            cityLoadState.value = it
            it.data?.let { list -> cities.value = list.cityList.orEmpty() }
        })
    }

    fun getTownships(cityId: Int?) {
        // A null city clears the townships without calling the server.
        if (cityId == null) {
            townships.value = emptyList()
            return
        }
        addDisposable(api.getTownshipApi(TownshipRequest(cityId)).asDataWrapper().subscribe {
            townshipLoadState.value = it
            it.data?.let { list -> townships.value = list.townshipList.orEmpty() }
        })
    }

    fun confirmOrder(cartIds: List<Long>, draft: TempCheckOut) {
        // Missing pieces get fallbacks: no payment type sends an empty code, no township sends id
        // 0, no address an empty string, and no reward points 0; the city id and remark may go as
        // null.
        val request = OrderConfirmRequest(cartIds, orderInfo.getPaymentType()?.code.orEmpty(), draft.township?.id ?: 0,
            draft.deliveryAddress.orEmpty(), draft.remark, cityId = draft.city?.id, rewardPointAmount = draft.rewardPointAmount ?: 0)
        addDisposable(api.confirmOrder(request).asDataWrapper().subscribe {
            // the ordered lines leave the cart
            if (it.data != null) session.cartCount = maxOf(0, session.cartCount - cartIds.size)
            orderData.value = it
        })
    }

    fun rateOrder(rating: Int, done: (DataWrapper<Any>) -> Unit) {
        // Without a confirmed order nothing is sent and done is never called.
        val orderId = orderData.value?.data?.id ?: return
        // Both success and error become a DataWrapper and reach done on the main thread; the
        // rating is sent with an empty text.
        addDisposable(api.postOrderRating(PostOrderRatingRequest(orderId, rating, "")).toObservable()
            .map { it.toDataWrapper<Any>(null) }.onErrorReturn { it.toDataWrapper() }.onMainThread().subscribe { done(it) })
    }
}
