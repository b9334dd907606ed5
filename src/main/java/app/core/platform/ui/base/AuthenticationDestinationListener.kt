package app.core.platform.ui.base

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mm.myplatfo.presentation.activities.AuthenticationActivity
import mm.com.remax.R

/** The login screen is the first one, so it shows no Up icon; the others do. */
class AuthenticationDestinationListener(private val activity: AuthenticationActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != R.id.loginFragment)
    }
}
