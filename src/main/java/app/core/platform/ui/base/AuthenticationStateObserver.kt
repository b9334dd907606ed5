package app.core.platform.ui.base

import android.content.Intent
import androidx.lifecycle.Observer
import app.main.core.utils.CustomerSession
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.activities.AuthenticationActivity
import com.mm.myplatfo.presentation.activities.MainActivity
import org.koin.android.ext.android.getKoin

/**
 * A logged-in user is saved as the session, MainActivity opens and the sign-in screen closes.
 * Errors are the fragments' to show.
 */
class AuthenticationStateObserver<T>(private val activity: AuthenticationActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as DataWrapper<*>? ?: return
        val user = state.data as? User
        if (state.status == Status.SUCCESS && user != null) {
            activity.getKoin().get<CustomerSession>().saveUser(user)
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
