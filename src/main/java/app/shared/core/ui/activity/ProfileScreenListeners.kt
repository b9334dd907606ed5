package app.shared.core.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import app.shared.core.presentation.viewmodel.ProfileData
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ProfileDetailActivity
import mm.com.remax.R

/** Confirm cannot be pressed again while a call is running. */
class ProfileLoadingObserver<T : Boolean?>(private val activity: ProfileDetailActivity) : Observer<T> {
    override fun onChanged(loading: T) {
        activity.findCachedViewById(R.id.btn_confirm)?.isEnabled = loading != true
    }
}

/** Fills the form: states and cities with the customer's ones chosen, name, phone and address. */
class ProfileDataObserver<T : ProfileData>(private val activity: ProfileDetailActivity) : Observer<T> {
    override fun onChanged(data: T) {
        activity.getStateAdapter().setItems(data.states)
        activity.getCityAdapter().setItems(data.cities)
        spinner(R.id.sp_receiver_state).setSelection(data.states.indexOfFirst { it.id == data.user.stateId }.coerceAtLeast(0))
        spinner(R.id.sp_receiver_city).setSelection(data.cities.indexOfFirst { it.id == data.user.cityId }.coerceAtLeast(0))
        (activity.findCachedViewById(R.id.et_name) as EditText).setText(data.user.name)
        (activity.findCachedViewById(R.id.tv_phone) as TextView).text = data.user.phoneNumber
        (activity.findCachedViewById(R.id.et_address) as EditText).setText(data.user.address)
    }

    private fun spinner(id: Int) = activity.findCachedViewById(id) as AppCompatSpinner
}

/** A failed call's message. */
class ProfileErrorObserver<T : DataWrapper<*>?>(private val activity: ProfileDetailActivity) : Observer<T> {
    override fun onChanged(wrapper: T) {
        activity.showMessage(wrapper?.logMessage ?: activity.getString(R.string.error_profile_unknown))
    }
}

/** The server's message, such as the one after an update. */
class ProfileMessageObserver<T : String?>(private val activity: ProfileDetailActivity) : Observer<T> {
    override fun onChanged(message: T) {
        if (message != null) activity.showMessage(message)
    }
}

/** After an update the stored customer gets the new name. */
class ProfileUpdateObserver<T : Boolean?>(private val activity: ProfileDetailActivity) : Observer<T> {
    override fun onChanged(updated: T) {
        val session = activity.getCustomerSession()
        val user = session.getUser()
        if (updated == true && user != null) session.saveUser(user.copy(name = activity.getViewModel().tempUserDetail.name))
    }
}

class ProfileNavigationClickListener(private val activity: ProfileDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}

/** Checks that name and address are filled in, then saves the profile on the server. */
class ProfileConfirmClickListener(private val activity: ProfileDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = (activity.findCachedViewById(R.id.et_name) as EditText).text.toString()
        val address = (activity.findCachedViewById(R.id.et_address) as EditText).text.toString()
        if (activity.isFieldValid(name, R.string.error_name_required) && activity.isFieldValid(address, R.string.error_profile_address)) {
            activity.getViewModel().updateProfile(name, address)
        }
    }
}
