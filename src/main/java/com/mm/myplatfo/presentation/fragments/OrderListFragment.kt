/*
 * Shows either active or past orders, chosen by the "order type" argument, in a list with
 * pull-to-refresh. The view model is shared with the host activity, and this fragment observes the
 * matching LiveData. Orders are reloaded every time the fragment resumes. For past orders, a
 * start/end date range prefilled from one month ago to today is shown, and it is read back from
 * the text fields on each load. Tapping an order opens its detail screen with the order's id.
 */
package com.mm.myplatfo.presentation.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.mm.myplatfo.data.dataobject.models.Order
import com.mm.myplatfo.domain.viewmodels.OrderHistoryViewModel
import com.mm.myplatfo.presentation.activities.OrderDetailActivity
import com.mm.myplatfo.presentation.adapters.OrderAdapter
import com.mm.myplatfo.presentation.listeners.OrderClickListener
import com.mm.myplatfo.utils.DateFormatHelper
import com.mm.myplatfo.utils.dialogs.DialogHelper
import mm.com.remax.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import shop.app.core.presentation.fragment.BaseFragment
import com.mm.myplatfo.presentation.listeners.OrderListClickListener
import java.util.Calendar
import java.util.Date

class OrderListFragment : BaseFragment(), OrderClickListener {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same order data.
     */
    private val viewModel: OrderHistoryViewModel by sharedViewModel()
    /**
     * The fragment is passed as a Koin parameter; it implements `OrderClickListener`.
     */
    private val adapter: OrderAdapter by inject { parametersOf(this) }
    private val dateFormatter by lazy { DateFormatHelper() }
    /**
     * `context` is read when the picker is first used, so the picker must not be touched before
     * the fragment is attached.
     */
    val startDatePicker: DialogHelper by inject { parametersOf(context, StartDatePickedCallback(this)) }
    val endDatePicker: DialogHelper by inject { parametersOf(context, EndDatePickedCallback(this)) }
    /**
     * The argument must be present; a missing value makes the cast throw on first use.
     */
    private val orderType by lazy { arguments?.getSerializable("order type") as OrderType }
    override fun getToolbarTitle(): String = "Order List"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_order_list, container, false)

    /**
     * `onResume` comes after the view exists, so `loadOrders` can read the date fields here.
     */
    override fun onResume() {
        super.onResume()
        loadOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_order_cart).apply {
            adapter = this@OrderListFragment.adapter
            layoutManager = get<LinearLayoutManager>()
        }
        requireView().findViewById<EditText>(R.id.etStartDate).apply {
            val sdf = dateFormatter.displayFormat()
            val cal = Calendar.getInstance()
            // Steps back one calendar month, e.g. 15 May becomes 15 April; `Calendar` clamps an
            // overflowing day, so 31 March becomes the last day of February.
            cal.add(Calendar.MONTH, -1)
            val date = sdf.format(cal.time)
            setText(date)
        }
        requireView().findViewById<EditText>(R.id.etEndDate).apply {
            setText(dateFormatter.displayFormat().format(Date()))
        }
        // Only past orders can be filtered by date, so the date controls are hidden for active
        // ones.
        when(orderType) {
            OrderType.ACTIVE -> requireView().findViewById<Group>(R.id.gpDateSearch).visibility = View.GONE
            OrderType.PAST -> requireView().findViewById<Group>(R.id.gpDateSearch).visibility = View.VISIBLE
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.sfOrderHistory).setOnRefreshListener(OrdersRefreshListener(this@OrderListFragment))
        // One listener class serves all three controls, and the index 0, 1 or 2 tells it which one
        // was tapped.
        requireView().findViewById<EditText>(R.id.etStartDate).setOnClickListener(OrderListClickListener(0, this@OrderListFragment))
        requireView().findViewById<EditText>(R.id.etEndDate).setOnClickListener(OrderListClickListener(1, this@OrderListFragment))
        requireView().findViewById<MaterialCardView>(R.id.mcv_search).setOnClickListener(OrderListClickListener(2, this@OrderListFragment))


    }
    
    /**
     * Observing with `viewLifecycleOwner` drops the observer when the view is destroyed, which
     * avoids duplicate observers when the view is recreated.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The `when` expression chooses which LiveData to observe, matching the request that
        // `loadOrders` sends.
        when(orderType) {
            OrderType.ACTIVE -> viewModel.activeOrders
            OrderType.PAST -> viewModel.pastOrders
        }.observe(viewLifecycleOwner, OrdersObserver(this@OrderListFragment))
    }

    /**
     * Active orders need no range. Past orders convert the two displayed dates into the request
     * format, so this needs a created view.
     */
    fun loadOrders() {
        when(orderType) {
            OrderType.ACTIVE -> viewModel.getActiveOrders()
            OrderType.PAST -> viewModel.getOrderHistory(
                dateFormatter.toRequestDate(requireView().findViewById<EditText>(R.id.etStartDate).text.toString()),
                dateFormatter.toRequestDate(requireView().findViewById<EditText>(R.id.etEndDate).text.toString())
            )
        }
    }

    override fun onOrderClick(data: Order, view: View?) {
        val context = requireContext()
        val id = data.id
        val intent = Intent(context, OrderDetailActivity::class.java)
        // The detail screen gets only the id under the key "order id", not the whole order.
        intent.putExtra("order id", id)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    enum class OrderType {
        ACTIVE, PAST
    }

}
