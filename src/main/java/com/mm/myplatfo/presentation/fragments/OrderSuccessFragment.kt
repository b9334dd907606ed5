/*
 * Shows the order success screen: it inflates the layout, sets the city label text, attaches the
 * order cart list, and wires two navigation clicks and a touch listener on the rating bar. Order,
 * checkout and order detail data reach the screen through three observers. Each observer watches a
 * view model shared with the hosting activity through Koin and is tied to the view lifecycle.
 * Views are found through a per-fragment id cache, which is emptied whenever the view hierarchy is
 * destroyed so that a recreated view never receives old view instances.
 */
package com.mm.myplatfo.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import mm.com.remax.R

import shop.app.core.presentation.adapter.OrderCartAdapter
import shop.app.core.presentation.fragment.BaseFragment
import shop.app.core.presentation.fragment.RatingTouchListener
import shop.app.core.presentation.fragment.SuccessOrderObserver
import shop.app.core.presentation.fragment.SuccessCheckoutObserver
import shop.app.core.presentation.fragment.OrderDetailObserver
import shop.app.core.domain.viewmodel.CheckoutViewModel
import shop.app.core.domain.viewmodel.OrderViewModel
import shop.app.core.domain.viewmodel.OrderDetailViewModel

import java.util.HashMap

import com.mm.myplatfo.presentation.listeners.OrderNavClickListener
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.android.ext.android.get

class OrderSuccessFragment : BaseFragment() {
    // its getter gets its own JVM name, as the plain one is taken by the get function below
    @get:JvmName("lazyViewModel")
    private val viewModel: OrderViewModel by lazy {
        // Resolved on first use, so it must not be read before the fragment is attached;
        // getSharedViewModel returns the activity-scoped instance, the same one other fragments of
        // that activity receive.
        getSharedViewModel<OrderViewModel>()
    }

    private val checkoutViewModel: CheckoutViewModel by lazy {
        getSharedViewModel<CheckoutViewModel>()
    }

    private val cartAdapter: OrderCartAdapter by lazy {
        // Fetched from Koin on first access; the cart list on this screen uses it as its adapter.
        get<OrderCartAdapter>()
    }

    private val statusViewModel: OrderDetailViewModel by lazy {
        getSharedViewModel<OrderDetailViewModel>()
    }

    var startTime: Long = -1L

    val handler: Handler = Handler()

    var viewIdCache: HashMap<Int, View>? = null
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The navigation listeners set below are built with 0 for the customer info label and 1
        // for the next button, and each holds a reference to this fragment.
        super.onViewCreated(view, bundle)
        (findCachedViewById(R.id.tv_city) as TextView).setText(getString(R.string.lbl_state))
        
        // Every lookup in this method goes through findCachedViewById, so an id found once is
        // served from the map afterwards.
        val rvOrderCart: RecyclerView = findCachedViewById(R.id.rv_order_cart) as RecyclerView
        rvOrderCart.setAdapter(cartAdapter)
        rvOrderCart.setLayoutManager(
            get<LinearLayoutManager>()
        )

        (findCachedViewById(R.id.lbl_customer_info) as TextView)
            .setOnClickListener(
                OrderNavClickListener(0, this)
            )
        (findCachedViewById(R.id.btn_next) as MaterialButton)
            .setOnClickListener(
                OrderNavClickListener(1, this)
            )
        (findCachedViewById(R.id.rb_rating) as AppCompatRatingBar)
            .setOnTouchListener(
                RatingTouchListener(this)
            )
    }

    val title: String = "Order Success"

    // Looks a view up in the root view once and keeps it by id
    override fun findCachedViewById(id: Int): View? {
        // The map is created on the first call and stored in the field, so later calls and both
        // clear methods work on the same instance.
        val viewIdCache: HashMap<Int, View> =
            viewIdCache ?: HashMap<Int, View>().also {
                viewIdCache = it
            }
        var view: View? = viewIdCache[id]
        if (view == null) {
            // With no view, before onCreateView or after the view is destroyed, this returns null
            // and caches nothing; a null from findViewById is also not cached, so a missing id is
            // searched again on every call.
            view = (this.view ?: return null).findViewById(id)
            view?.let {
                viewIdCache.put(id, it)
            }
        }
        return view
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The observers are bound to viewLifecycleOwner, so LiveData removes them when the view is
        // destroyed; each observer receives this fragment.
        getViewModel().orderData.observe(
            viewLifecycleOwner,
            SuccessOrderObserver(this)
        )
        checkoutViewModel.checkoutData.observe(
            viewLifecycleOwner,
            SuccessCheckoutObserver(this)
        )
        statusViewModel.detailData.observe(
            viewLifecycleOwner,
            OrderDetailObserver(this)
        )
    }

    override fun getScreenName(): String = title

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_success, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy; without this step a recreated view would be
        // served the old instances from the cache.
        viewIdCache?.clear()
    }

    override fun clearFindViewByIdCache() {
        viewIdCache?.clear()
    }

    /**
     * A plain getter for the shared OrderViewModel, which is possible because the property's own
     * getter has a different JVM name.
     */
    fun getViewModel(): OrderViewModel = viewModel
}
