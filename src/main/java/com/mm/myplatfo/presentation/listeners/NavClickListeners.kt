/*
 * Click handlers for the checkout's payment and success fragments, chosen by an action number,
 * plus a shared visibility toggle for the receiver info block.
 */
package com.mm.myplatfo.presentation.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.mm.myplatfo.presentation.fragments.OrderSuccessFragment
import com.mm.myplatfo.presentation.fragments.PaymentInfoFragment
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import shop.app.core.domain.viewmodel.CheckoutViewModel

/** Shows or hides the receiver block. */
fun toggle(view: View?) {
    // A null view is ignored; VISIBLE becomes GONE, and anything else, INVISIBLE included, becomes
    // VISIBLE.
    view?.run { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
}

/** Payment step: 0 back to the receiver, 1 the receiver block, 2 confirm the order. */
class PaymentNavClickListener(private val action: Int, private val fragment: PaymentInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any action other than 0 and 1 confirms the order, passing the shared CheckoutViewModel's
        // cart ids and receiver draft to the fragment's order view model.
        when (action) {
            0 -> fragment.findNavController().navigateUp()
            1 -> toggle(fragment.findCachedViewById(R.id.tv_customer_info))
            else -> fragment.getSharedViewModel<CheckoutViewModel>().run { fragment.getOrderViewModel().confirmOrder(cartIds, tempCheckout) }
        }
    }
}

/** Success step: 0 the receiver block, 1 done. */
class OrderNavClickListener(private val action: Int, private val fragment: OrderSuccessFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any action other than 0 finishes the hosting activity.
        if (action == 0) toggle(fragment.findCachedViewById(R.id.tv_customer_info)) else fragment.requireActivity().finish()
    }
}
