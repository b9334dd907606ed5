/*
 * Loads one order once in onCreate and fills the screen from it. The id comes from the intent, the
 * reply arrives as DataWrapper states, a success fills the text views and adds one line per item,
 * and a failure that is not a loading state is shown as a message. The subscription is kept in
 * disposables and cleared in onDestroy.
 */
package com.mm.myplatfo.presentation.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.main.core.presentation.activities.BaseActivity
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.OrderDetail
import com.mm.myplatfo.data.dataobject.requests.OrderDetailRequest
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.network.APIService
import io.reactivex.disposables.CompositeDisposable
import mm.com.remax.R
import org.koin.android.ext.android.inject

/** One order (the "order id" extra) as the server has it: number, status, costs, delivery and its items. */
class OrderDetailActivity : BaseActivity() {
    private val api: APIService by inject()
    private val disposables = CompositeDisposable()

    override val screenName = "Order Detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // An absent extra gives -1, which is sent to the server as it is; the reply decides what
        // the screen shows.
        val request = OrderDetailRequest(intent.getLongExtra("order id", -1L))
        disposables.add(api.getOrderDetail(request).asDataWrapper().subscribe {
            // A SUCCESS must carry data or the !! throws; states that are still loading show
            // nothing.
            if (it.status == Status.SUCCESS) show(it.data!!) else if (!it.isLoading) showMessage(it.logMessage.orEmpty())
        })
    }

    private fun show(order: OrderDetail) {
        text(R.id.tv_order_no, order.orderNo)
        // Null parts are dropped before joining: status "Delivered" with no payment type shows
        // just "Delivered", with no separator.
        text(R.id.tv_order_status, listOfNotNull(order.orderStatusDesc, order.paymentType).joinToString(" · "))
        // A missing delivery cost fills the order_costs template with an empty string; item and
        // total costs go in as given.
        text(R.id.tv_order_total, getString(R.string.order_costs, order.itemCostText, order.deliveryCostText.orEmpty(), order.totalCostText))
        // An address with no township name shows the address alone, without a trailing comma.
        text(R.id.tv_order_address, listOfNotNull(order.customer.deliveryAddress, order.customer.townshipName).joinToString(", "))
        val items = findViewById<LinearLayout>(R.id.ll_order_items)
        // Each item becomes a plain TextView appended to ll_order_items in list order; the
        // container is not cleared first.
        order.orderItemList.forEach {
            items.addView(TextView(this).apply { text = getString(R.string.order_item_line, it.name, it.quantity, it.costText) })
        }
    }

    private fun text(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    override fun onDestroy() {
        // Clearing disposes of the pending request, so its reply no longer reaches this activity's
        // views.
        disposables.clear()
        super.onDestroy()
    }
}
