/*
 * Shows the stored customer's name, phone and reward text, opens ProfileDetailActivity or
 * WishListActivity from two buttons, and lists orders under a two-tab TabLayout. Selecting a tab
 * replaces the child OrderListFragment in fl_orders with one built for the matching OrderType. The
 * customer fields are read again from CustomerSession on every resume, so a name saved on the
 * detail screen shows on return.
 */
package app.mobile.client.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.main.core.utils.CustomerSession
import com.google.android.material.tabs.TabLayout
import com.mm.myplatfo.presentation.activities.ProfileDetailActivity
import com.mm.myplatfo.presentation.activities.WishListActivity
import com.mm.myplatfo.presentation.fragments.OrderListFragment
import mm.com.remax.R
import org.koin.android.ext.android.inject

/**
 * The profile tab: the stored customer, the ways to edit the profile and to the wish list, and the
 * active or past orders (one OrderListFragment for the chosen tab).
 */
class ProfileFragment : Fragment() {
    private val session: CustomerSession by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_edit_profile).setOnClickListener {
            startActivity(Intent(requireContext(), ProfileDetailActivity::class.java))
        }
        view.findViewById<View>(R.id.btn_wish_list).setOnClickListener {
            startActivity(Intent(requireContext(), WishListActivity::class.java))
        }
        val tabs = view.findViewById<TabLayout>(R.id.tl_orders)
        // The listener is registered before the tabs are added because TabLayout selects the first
        // tab added to an empty layout. That selection fires onTabSelected and loads the first
        // order list without a click.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab position indexes OrderType.values(), so position 0 gives the first constant
            // and position 1 the second. The tab order must follow the enum's declaration order.
            override fun onTabSelected(tab: TabLayout.Tab) = showOrders(OrderListFragment.OrderType.values()[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabs.addTab(tabs.newTab().setText(R.string.lbl_active_orders))
        tabs.addTab(tabs.newTab().setText(R.string.lbl_past_orders))
    }

    override fun onResume() {
        super.onResume()
        val user = session.getUser()
        requireView().findViewById<TextView>(R.id.tv_name).text = user?.name
        requireView().findViewById<TextView>(R.id.tv_phone).text = user?.phoneNumber
        requireView().findViewById<TextView>(R.id.tv_reward).text = user?.rewardAmountText
    }

    private fun showOrders(type: OrderListFragment.OrderType) {
        val orders = OrderListFragment().apply { arguments = bundleOf("order type" to type) }
        // Replacing the child keeps a single order list in fl_orders. The type is passed as a
        // Serializable enum under the key "order type".
        childFragmentManager.beginTransaction().replace(R.id.fl_orders, orders).commit()
    }
}
