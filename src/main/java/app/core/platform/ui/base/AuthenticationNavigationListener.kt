package app.core.platform.ui.base

import android.view.View
import androidx.navigation.Navigation
import com.mm.myplatfo.presentation.activities.AuthenticationActivity
import mm.com.remax.R

/** The toolbar's Up goes up in the auth navigation graph. */
class AuthenticationNavigationListener(private val activity: AuthenticationActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigateUp()
    }
}
