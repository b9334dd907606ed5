/*
 * Shows the payment information step: a list of payment types, the cart items and three navigation
 * controls. It is backed by order and checkout view models that are shared with the hosting
 * activity. The fragment itself acts as the payment type row listener, so the adapter it gets from
 * Koin is built with this fragment as a parameter and reports choices back through
 * onPaymentTypeSelected. A choice first refreshes the row of the type chosen earlier and then
 * stores the new type in the shared order info. Views are looked up through an id cache that is
 * emptied when the view is destroyed.
 */
package com.mm.myplatfo.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.mm.myplatfo.data.dataobject.models.PaymentType
import com.mm.myplatfo.data.dataobject.models.PreloadOrderData

import mm.com.remax.R

import shop.app.core.presentation.adapter.CartAdapter
import shop.app.core.presentation.adapter.PaymentTypeAdapter
import shop.app.core.presentation.fragment.BaseFragment
import shop.app.core.presentation.fragment.OrderObserver
import shop.app.core.presentation.fragment.CheckoutObserver
import shop.app.core.presentation.holder.PaymentTypeViewHolder
import shop.app.core.domain.viewmodel.CheckoutViewModel
import shop.app.core.domain.viewmodel.OrderViewModel

import java.util.HashMap

import com.mm.myplatfo.presentation.listeners.PaymentNavClickListener
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.get

class PaymentInfoFragment : BaseFragment(), PaymentTypeViewHolder.Listener {
    private val checkoutViewModel: CheckoutViewModel by lazy {
        // Shared with the activity, so the checkout data observed here comes from the same
        // instance other fragments of that activity use.
        getSharedViewModel<CheckoutViewModel>()
    }

    // its getter gets its own JVM name, as the plain one is taken by the get function below
    @get:JvmName("lazyOrderViewModel")
    private val orderViewModel: OrderViewModel by lazy {
        getSharedViewModel<OrderViewModel>()
    }

    // its getter gets its own JVM name, as the plain one is taken by the get function below
    @get:JvmName("lazyPaymentTypeAdapter")
    private val paymentTypeAdapter: PaymentTypeAdapter by lazy {
        // Koin builds the adapter with no qualifier and passes this fragment as the definition
        // parameter; the fragment is the PaymentTypeViewHolder.Listener that the rows call back
        // into.
        getKoin().get(
            PaymentTypeAdapter::class,
            null,
        ) {
            parametersOf(this)
        }
    }

    private val cartAdapter: CartAdapter by lazy {
        get<CartAdapter>()
    }

    var preloadOrderData: PreloadOrderData? = null

    /**
     * Must be assigned before a new type is chosen while an earlier type is stored; otherwise
     * reading it in onPaymentTypeSelected throws UninitializedPropertyAccessException.
     */
    lateinit var paymentTypes: List<PaymentType>

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The navigation listeners set below are built with 0 for the previous button, 1 for the
        // customer info label and 2 for the next button, and each holds this fragment.
        super.onViewCreated(view, bundle)

        val rvPaymentType: RecyclerView = findCachedViewById(R.id.rv_payment_type) as RecyclerView
        // Going through getPaymentTypeAdapter creates the lazy adapter here, so the Koin lookup
        // runs once the view exists.
        rvPaymentType.setAdapter(getPaymentTypeAdapter())
        rvPaymentType.setLayoutManager(
            get<LinearLayoutManager>()
        )
        val rvCartItem: RecyclerView = findCachedViewById(R.id.rv_order_cart) as RecyclerView
        rvCartItem.setAdapter(cartAdapter)
        rvCartItem.setLayoutManager(
            get<LinearLayoutManager>()
        )
        (findCachedViewById(R.id.btn_previous) as AppCompatButton)
            .setOnClickListener(
                PaymentNavClickListener(0, this)
            )
        (findCachedViewById(R.id.lbl_customer_info) as TextView)
            .setOnClickListener(
                PaymentNavClickListener(1, this)
            )
        (findCachedViewById(R.id.btn_next) as MaterialButton)
            .setOnClickListener(
                PaymentNavClickListener(2, this)
            )
    }

    /**
     * Example: if type A is stored and type B is tapped, the row of A is found by its code in
     * paymentTypes, say at index 2, and updateItem(2, A) runs before B is stored.
     */
    override fun onPaymentTypeSelected(data: PaymentType, view: View?) {
        val orderViewModel = getOrderViewModel()
        val previousPaymentType = orderViewModel.orderInfo.getPaymentType()
        // Tapping the type that is already stored, compared by equals, changes nothing and does
        // not touch the adapter.
        if (previousPaymentType == data) {
            return
        } else if (previousPaymentType != null) {
            // Refresh the row of the previously selected payment type
            val index = paymentTypes.indexOfFirst { it.code == previousPaymentType.code }
            // indexOfFirst returns -1 when the earlier type's code is not in paymentTypes, and
            // then no row is refreshed.
            if (index > -1) {
                getPaymentTypeAdapter().updateItem(index, previousPaymentType)
            }
        }
        // The new type is stored only after the old row is refreshed; when no type was stored
        // before, this is the only step taken.
        getOrderViewModel().orderInfo.setPaymentType(data)
    }

    var viewIdCache: HashMap<Int, View>? = null

    // Looks a view up in the root view once and keeps it by id
    override fun findCachedViewById(id: Int): View? {
        // The map is created on the first call and kept in the field, which the clear methods also
        // use.
        val viewIdCache: HashMap<Int, View> =
            viewIdCache ?: HashMap<Int, View>().also {
                viewIdCache = it
            }
        var view: View? = viewIdCache[id]
        if (view == null) {
            // Returns null without caching when there is no view; a null from findViewById is not
            // cached either, so a missing id is looked up again each time.
            view = (this.view ?: return null).findViewById(id)
            view?.let {
                viewIdCache.put(id, it)
            }
        }
        return view
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // receive this fragment.
        getOrderViewModel().orderData.observe(
            viewLifecycleOwner,
            OrderObserver(this)
        )
        checkoutViewModel.checkoutData.observe(viewLifecycleOwner, CheckoutObserver(this))
    }

    val title: String = "Payment Information"

    override fun getScreenName(): String = title

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment_info, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps a recreated view from being served views of the destroyed
        // hierarchy.
        viewIdCache?.clear()
    }

    override fun clearFindViewByIdCache() {
        viewIdCache?.clear()
    }

    fun getOrderViewModel(): OrderViewModel = orderViewModel

    fun getPaymentTypeAdapter(): PaymentTypeAdapter = paymentTypeAdapter
}
