/*
 * Observers and listeners of ReceiverInfoFragment's delivery form. Loaded city and township lists
 * go into the fragment's adapters, and failed loads show the server's message. The next button
 * moves to the payment step, and the points field is held at the customer's reward amount.
 */
package app.client.main.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.mm.myplatfo.data.dataobject.models.City
import com.mm.myplatfo.data.dataobject.models.Township
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.fragments.ReceiverInfoFragment
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import shop.app.core.domain.viewmodel.CheckoutViewModel

class CityListObserver(private val fragment: ReceiverInfoFragment) : Observer<List<City>> {
    override fun onChanged(list: List<City>) = fragment.cityAdapter.setItems(list)
}

class TownshipListObserver(private val fragment: ReceiverInfoFragment) : Observer<List<Township>> {
    override fun onChanged(list: List<Township>) = fragment.townshipAdapter.setItems(list)
}

/** Shows why the cities could not be loaded. */
class CityLoadStateObserver(private val fragment: ReceiverInfoFragment) : Observer<DataWrapper<*>> {
    override fun onChanged(wrapper: DataWrapper<*>) {
        // Only a finished, unsuccessful load shows a message. Loading and success stay silent, and
        // a missing message shows as empty text.
        if (!wrapper.isLoading && wrapper.status != Status.SUCCESS) fragment.showMessage(wrapper.logMessage.orEmpty())
    }
}

/** Shows why a city's townships could not be loaded. */
class TownshipLoadStateObserver(private val fragment: ReceiverInfoFragment) : Observer<DataWrapper<*>> {
    override fun onChanged(wrapper: DataWrapper<*>) {
        if (!wrapper.isLoading && wrapper.status != Status.SUCCESS) fragment.showMessage(wrapper.logMessage.orEmpty())
    }
}

class NextClickListener(private val fragment: ReceiverInfoFragment) : View.OnClickListener {
    /**
     * Navigates along the action to the payment step; the form's inputs are not checked here.
     */
    override fun onClick(view: View) = fragment.findNavController().navigate(R.id.action_receiverInfoFragment_to_paymentInfoFragment)
}

/** Keeps the points to spend within the customer's reward amount. */
class PointsTextWatcher(private val fragment: ReceiverInfoFragment) : TextWatcher {
    override fun afterTextChanged(text: Editable) {
        // The view model is the one shared with the activity. While the checkout data or its
        // reward amount is missing, input is left as typed. toInt drops any fraction, so a reward
        // of 150.7 allows 150.
        val reward = fragment.getSharedViewModel<CheckoutViewModel>().checkoutData.value?.data?.customer?.rewardAmount?.toInt() ?: return
        // Typing 250 with a reward of 100 replaces the text with 100. The replace calls this
        // watcher again, which then stops because 100 is not above 100. Text that is not a number
        // counts as 0 and stays as typed.
        if ((text.toString().toIntOrNull() ?: 0) > reward) text.replace(0, text.length, reward.toString())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
