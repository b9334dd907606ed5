package app.core.platform.ui.base

import android.widget.Toast
import androidx.lifecycle.Observer
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.activities.AuthenticationActivity

/** The token stays in the view model for the requests; a failed load is shown. */
class AuthenticationTokenObserver<T>(private val activity: AuthenticationActivity) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as DataWrapper<*>? ?: return
        if (state.status == Status.ERROR) Toast.makeText(activity, state.logMessage, Toast.LENGTH_SHORT).show()
    }
}
