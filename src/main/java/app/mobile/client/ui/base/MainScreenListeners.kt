package app.mobile.client.ui.base

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import app.main.core.utils.signOut
import app.mobile.client.ui.dialogs.ConfirmDialog
import com.google.android.material.button.MaterialButton
import com.mm.myplatfo.app_locale.MyApplication
import com.mm.myplatfo.data.dataobject.models.CustomerSupport
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo
import com.mm.myplatfo.data.dataobject.models.UserDetail
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.MainActivity
import com.mm.myplatfo.presentation.activities.ProductDetailActivity
import mm.com.remax.R

/** The toolbar's menu icon opens the drawer. */
class NavigationClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) =
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
}

/**
 * Logs out on the server, then clears the stored session and returns to the splash.
 */
class LogoutDialogListener(private val activity: MainActivity) : ConfirmDialog.Listener {
    override fun onConfirm() = activity.serviceViewModel.logout {
        activity.signOut()
    }
}

/** Keeps the customer support (about-us and FAQ pages) for the drawer. */
class ServiceObserver(private val activity: MainActivity) : Observer<DataWrapper<CustomerSupport>> {
    override fun onChanged(reply: DataWrapper<CustomerSupport>) {
        reply.data?.let { activity.customerSupport = it }
    }
}

/** Shows the server's name and photo of the customer in the drawer header. */
class UserObserver(private val activity: MainActivity) : Observer<DataWrapper<UserDetail>> {
    override fun onChanged(reply: DataWrapper<UserDetail>) {
        val detail = reply.data ?: return
        activity.userRepository.getUser()?.let {
            activity.bindUserHeader(it.copy(name = detail.name, profileImageUrl = detail.image))
        }
    }
}

/** Opens the product whose id is posted. */
class ProductDetailObserver(private val activity: MainActivity) : Observer<Long> {
    override fun onChanged(productId: Long) =
        activity.startActivity(ProductDetailActivity.createIntent(activity, productId))
}

/** Marks the version as checked; a newer version shows the update button. */
class UpdateObserver(private val activity: MainActivity) : Observer<DataWrapper<UpdateRequiredInfo>> {
    override fun onChanged(reply: DataWrapper<UpdateRequiredInfo>) {
        val info = reply.data ?: return
        MyApplication.versionChecked = true
        if (info.isUpdateRequired) {
            activity.updateInfo = info
            activity.findViewById<MaterialButton>(R.id.btnViewUpdateDetail).visibility = View.VISIBLE
        }
    }
}

/** Position 0 is "my" (Uni), 1 is "en"; only a language other than the stored one restarts the screen. */
class SpinnerSelectionHandler(private val activity: MainActivity, private val spinner: AppCompatSpinner) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val language = if (position == 0) "my" else "en"
        val stored = activity.getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE).getString("language_key", "my")
        if (language != stored) activity.changeLanguage(language)
    }
}
