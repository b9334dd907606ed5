/*
 * Observers and a touch listener that fill the payment and order-success screens from LiveData
 * replies. Each observer casts cached views by id and writes reply data into them, returning early
 * on replies without data. The payment-step observers also send each reply through handleError,
 * and a placed order navigates on to the success step. The success-step order observer then asks
 * the shared OrderDetailViewModel for that order's detail, and OrderDetailObserver shows a
 * detail's status text. receiverText joins the server's customer with the delivery draft kept in
 * the shared CheckoutViewModel.
 */
package shop.app.core.presentation.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.ConfirmedOrderDetail
import com.mm.myplatfo.data.dataobject.models.OrderDetail
import com.mm.myplatfo.data.dataobject.models.PreloadOrderData
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.fragments.OrderSuccessFragment
import com.mm.myplatfo.presentation.fragments.PaymentInfoFragment
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import shop.app.core.domain.viewmodel.CheckoutViewModel
import shop.app.core.domain.viewmodel.OrderDetailViewModel
import shop.app.core.presentation.adapter.CartAdapter
import shop.app.core.presentation.adapter.OrderCartAdapter
import kotlin.math.ceil

/** The receiver as the customer entered it in the first step. */
fun receiverText(fragment: BaseFragment, data: PreloadOrderData): String {
    // The shared view model is scoped to the activity, so the draft entered on an earlier step is
    // still present here.
    val draft = fragment.getSharedViewModel<CheckoutViewModel>().tempCheckout
    // Null parts print as the text "null", e.g. a missing township gives "…, null, …" on the
    // second line.
    return "${data.customer?.name}, ${data.customer?.phoneNo}\n${draft.deliveryAddress}, ${draft.township?.name}, ${draft.city?.name}"
}

/** Payment step: the preloaded lines, payment types, total and receiver. */
class CheckoutObserver(private val fragment: PaymentInfoFragment) : Observer<DataWrapper<PreloadOrderData>> {
    override fun onChanged(wrapper: DataWrapper<PreloadOrderData>) {
        fragment.handleError(wrapper)
        // handleError runs before this check, so session expiry and error messages are handled
        // even for replies without data.
        val data = wrapper.data ?: return
        fragment.preloadOrderData = data
        fragment.paymentTypes = data.paymentTypeList.orEmpty()
        // The selection is set before setItems so the first bind already checks the stored payment
        // type.
        fragment.getPaymentTypeAdapter().selected = fragment.getOrderViewModel().orderInfo.getPaymentType()
        fragment.getPaymentTypeAdapter().setItems(fragment.paymentTypes)
        ((fragment.findCachedViewById(R.id.rv_order_cart) as RecyclerView).adapter as CartAdapter).setItems(data.cartitemList.orEmpty())
        (fragment.findCachedViewById(R.id.tv_total_cost) as TextView).text = data.totalCostText
        (fragment.findCachedViewById(R.id.tv_customer_info) as TextView).text = receiverText(fragment, data)
    }
}

/** Payment step: a placed order moves on to the success step; a refusal is shown. */
class OrderObserver(private val fragment: PaymentInfoFragment) : Observer<DataWrapper<ConfirmedOrderDetail>> {
    override fun onChanged(wrapper: DataWrapper<ConfirmedOrderDetail>) {
        fragment.handleError(wrapper)
        // Any reply carrying data navigates; loading or failed replies leave the user on the
        // payment step.
        if (wrapper.data != null) fragment.findNavController().navigate(R.id.action_paymentInfoFragment_to_orderSuccessFragment)
    }
}

/** Success step: the placed order and its items; its current status is asked for. */
class SuccessOrderObserver(private val fragment: OrderSuccessFragment) : Observer<DataWrapper<ConfirmedOrderDetail>> {
    override fun onChanged(wrapper: DataWrapper<ConfirmedOrderDetail>) {
        val order = wrapper.data ?: return
        ((fragment.findCachedViewById(R.id.rv_order_cart) as RecyclerView).adapter as OrderCartAdapter).setItems(order.orderItemList)
        (fragment.findCachedViewById(R.id.tv_order_no) as TextView).text = order.orderNo
        (fragment.findCachedViewById(R.id.tv_total_cost) as TextView).text = order.totalCostText
        // Every reply with data starts another detail request for order.id.
        fragment.getSharedViewModel<OrderDetailViewModel>().getOrderDetail(order.id)
    }
}

/** Success step: the receiver block. */
class SuccessCheckoutObserver(private val fragment: OrderSuccessFragment) : Observer<DataWrapper<PreloadOrderData>> {
    override fun onChanged(wrapper: DataWrapper<PreloadOrderData>) {
        val data = wrapper.data ?: return
        (fragment.findCachedViewById(R.id.tv_customer_info) as TextView).text = receiverText(fragment, data)
    }
}

/** Success step: the order's status as the server has it. */
class OrderDetailObserver(private val fragment: OrderSuccessFragment) : Observer<DataWrapper<OrderDetail>> {
    override fun onChanged(wrapper: DataWrapper<OrderDetail>) {
        val detail = wrapper.data ?: return
        (fragment.findCachedViewById(R.id.tv_order_status) as TextView).text = detail.orderStatusDesc
    }
}

/** Success step: lifting the finger on the stars rates the order with that many stars. */
class RatingTouchListener(private val fragment: OrderSuccessFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val bar = view as RatingBar
            // The touch x is turned into a star count by rounding up and clamping. For example, on
            // a 500-px bar with 5 stars, a lift at x = 230 gives ceil(2.3) = 3, and a lift left of
            // the bar gives 1.
            bar.rating = ceil(event.x * bar.numStars / bar.width).coerceIn(1f, bar.numStars.toFloat())
            fragment.getViewModel().rateOrder(bar.rating.toInt()) { fragment.showSnackbar(it.logMessage.orEmpty()) }
        }
        // Returning true consumes every touch, so the bar's own drag handling does not run and
        // only this code sets the rating.
        return true
    }
}
