/*
 * Builds the two shop pages on one ShopViewModel shared with the host activity. The list page adds
 * a tab for each state in the states reply, and selecting a tab loads that state's shops into the
 * adapter. The detail page shows whatever shop is in selectedShop. Both pages reach their host as
 * a ShopListView, using the parent fragment if there is one and the activity otherwise, and both
 * show failures through takeData.
 */
package app.main.core.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.main.core.domain.viewmodels.ShopViewModel
import app.main.core.presentation.activities.BaseActivity
import app.main.core.presentation.adapters.ShopAdapter
import app.main.core.presentation.views.ShopListView
import com.google.android.material.tabs.TabLayout
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import kotlinx.android.synthetic.main.fragment_shop_detail.*
import kotlinx.android.synthetic.main.fragment_shop_list.*
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Shows a reply's failure on the screen; gives its data when it succeeded. */
private fun <T> Fragment.takeData(reply: DataWrapper<T>): T? {
    when (reply.status) {
        Status.SUCCESS -> return reply.data
        // Server-side failures show the server's own text; the else branch shows a fixed
        // connection message for any other status.
        Status.ERROR, Status.SESSION_EXPIRED -> (activity as BaseActivity).showMessage(reply.logMessage.orEmpty())
        // A reply without a status, such as a loading one, shows nothing and returns null.
        null -> {}
        else -> (activity as BaseActivity).showMessage(R.string.error_connection)
    }
    return null
}

/** A tab per state that has shops, and the shops of the chosen state. */
class ShopListFragment : Fragment(R.layout.fragment_shop_list) {
    private val viewModel: ShopViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the host does not implement ShopListView.
        val adapter = ShopAdapter((parentFragment ?: requireActivity()) as ShopListView)
        rvShop.adapter = adapter
        // The listener is registered before any tabs are added, so the first tab added to the
        // empty layout is selected and calls loadShops for its state.
        tlState.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tag is the state's id, set when the tab is added below; the cast fails if that
            // tag is not a Long.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.loadShops(tab.tag as Long)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewModel.states.observe(viewLifecycleOwner) { reply ->
            takeData(reply)?.stateList?.forEach { tlState.addTab(tlState.newTab().setText(it.name).setTag(it.id)) }
        }
        viewModel.shops.observe(viewLifecycleOwner) { reply -> takeData(reply)?.let { adapter.shops = it.shopList } }
    }
}

/** The picked shop, with call and directions. */
class ShopDetailFragment : Fragment(R.layout.fragment_shop_detail) {
    private val viewModel: ShopViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = (parentFragment ?: requireActivity()) as ShopListView
        // Each shop change rebinds the text and replaces both click listeners, so they act on the
        // current shop.
        viewModel.selectedShop.observe(viewLifecycleOwner) { shop ->
            tvShopName.text = shop.name
            tvShopAddress.text = shop.address
            tvShopPhone.text = shop.phoneNumber
            tvShopHours.text = shop.openingHour
            btnCall.setOnClickListener { host.callPhone(shop.phoneNumber) }
            btnDirections.setOnClickListener { host.openMaps(shop) }
        }
    }
}
