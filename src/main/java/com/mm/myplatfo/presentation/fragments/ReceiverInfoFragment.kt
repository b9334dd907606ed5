/*
 * Collects the receiver's delivery details: city or state, township, address, remark and reward
 * points. When the form is valid it writes them onto the shared checkout object and moves on to
 * the payment step. City and township lists and their load states come from the activity-scoped
 * OrderViewModel through observer classes that receive this fragment. Choosing a city asks that
 * view model for the city's townships. onViewCreated attaches the injected adapters before
 * onActivityCreated installs selection listeners, and the city listener reads items back from
 * cityAdapter.
 */
package com.mm.myplatfo.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import com.mm.myplatfo.data.dataobject.models.Township
import app.client.main.BuildConfig
import app.shared.core.ui.adapter.DropdownAdapter
import app.client.main.ui.listeners.ItemSelectedListener
import app.client.main.ui.fragments.BaseFragment
import app.client.main.ui.fragments.TownshipLoadStateObserver
import app.client.main.ui.fragments.CityListObserver
import app.client.main.ui.fragments.NextClickListener
import app.client.main.ui.fragments.PointsTextWatcher
import app.client.main.ui.fragments.CityLoadStateObserver
import app.client.main.ui.fragments.TownshipListObserver
import shop.app.core.domain.viewmodel.CheckoutViewModel
import shop.app.core.domain.viewmodel.OrderViewModel
import mm.com.remax.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReceiverInfoFragment : BaseFragment() {


    /**
     * Shared with the hosting activity through Koin's sharedViewModel, so its city and township
     * data outlives this fragment's view.
     */
    val viewModel: OrderViewModel by sharedViewModel()
    private val checkoutViewModel: CheckoutViewModel by sharedViewModel()

    /**
     * Bound to the city spinner in onViewCreated. The city selection listener reads the chosen
     * item's value from this adapter.
     */
    val cityAdapter: DropdownAdapter by inject()
    /**
     * Bound to the township spinner in onViewCreated.
     */
    val townshipAdapter: DropdownAdapter by inject()
    /**
     * Starts at INITIAL_VALUE (0). Each city selection increments it, and a township selection
     * overwrites it with the chosen position.
     */
    var pendingIndex = INITIAL_VALUE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached here so they are in place before onActivityCreated installs
        // listeners that call cityAdapter.getItem.
        cityAdapter.also {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_receiver_city).adapter = it
        }
        townshipAdapter.also {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_receiver_township).adapter = it
        }
        // The label reads as city or state depending on the IS_CITY_REQUIRED build flag, so one
        // layout serves both build variants.
        requireView().findViewById<AppCompatTextView>(R.id.tv_receiver_city).text =
            getString(if (BuildConfig.IS_CITY_REQUIRED) R.string.lbl_city else R.string.lbl_state)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered afresh when the view is recreated.
        viewModel.cities.observe(viewLifecycleOwner, CityListObserver(this))
        viewModel.townships.observe(viewLifecycleOwner, TownshipListObserver(this))
        viewModel.cityLoadState.observe(viewLifecycleOwner, CityLoadStateObserver(this))
        viewModel.townshipLoadState.observe(viewLifecycleOwner, TownshipLoadStateObserver(this))
        // On each city selection the item's value string is parsed to Int and passed to
        // getTownships. A value of "12" requests townships for 12, while a null item or value
        // passes null. String.toInt throws if the value is not numeric.
        requireView().findViewById<AppCompatSpinner>(R.id.sp_receiver_city).onItemSelectedListener = ItemSelectedListener(
            onItemSelected = {
                pendingIndex++
                viewModel.getTownships(cityAdapter.getItem(it)?.value?.toInt())
            }
        )
        requireView().findViewById<AppCompatSpinner>(R.id.sp_receiver_township).onItemSelectedListener = ItemSelectedListener(
            onItemSelected = {
                pendingIndex = it
            }
        )
        requireView().findViewById<MaterialButton>(R.id.btn_next).setOnClickListener(
            NextClickListener(
                this
            )
        )
        requireView().findViewById<TextInputEditText>(R.id.et_points)
            .addTextChangedListener(PointsTextWatcher(this))
        requireView().findViewById<MaterialButton>(R.id.btn_next)
            .setOnClickListener { onActionButtonClick() }
    }


    /**
     * An empty address only shows an error. Otherwise both spinners must have a selection, and if
     * either is null the click does nothing.
     */
    private fun onActionButtonClick() {
        val address = requireView()
                .findViewById<TextInputEditText>(R.id.et_address).text.toString()

        val remark = requireView()
                .findViewById<TextInputEditText>(R.id.et_remark).text.toString()
        if (address.isEmpty()) {
            showMessage(getString(R.string.error_address_required))
        } else {
            // The casts use nullable types, so an empty spinner yields null rather than throwing;
            // a non-null item of another type would still throw ClassCastException.
            val city = requireView()
                    .findViewById<AppCompatSpinner>(R.id.sp_receiver_city).selectedItem as SimpleSpinnerData?
            val township = requireView()
                    .findViewById<AppCompatSpinner>(R.id.sp_receiver_township).selectedItem as Township?
            if (city != null && township != null) {
                // Writes into the activity-scoped tempCheckout, so these values outlive this
                // fragment after navigation.
                checkoutViewModel.tempCheckout.run {
                    this.city = city
                    this.township = township
                    this.remark = remark
                    deliveryAddress = address
                    // Blank or non-numeric points text falls back to INITIAL_VALUE: "" or "abc"
                    // gives 0, while "150" gives 150.
                    rewardPointAmount = requireView()
                        .findViewById<TextInputEditText>(R.id.et_points).text.toString().toIntOrNull() ?: INITIAL_VALUE
                }
                // Navigation happens only after every checkout field above has been assigned.
                findNavController().navigate(
                    R.id.action_receiverInfoFragment_to_paymentInfoFragment,
                    null
                )
            }
        }
    }

    var initialized = true

    override val title = "Order Confirmation"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_receiver_info, container, false)

    companion object {
        // Zero default, used as the starting pendingIndex and as the reward-point fallback.
        const val INITIAL_VALUE = 0

    }


}
