package app.client.main.ui.fragments.auth

import androidx.lifecycle.Observer
import app.client.main.ui.fragments.BaseFragment
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status

/** A failed login or sign-up shows the server's message; a success is the activity's to handle. */
open class LoginDataObserver(private val fragment: BaseFragment) : Observer<DataWrapper<User>?> {
    override fun onChanged(state: DataWrapper<User>?) {
        if (state != null && !state.isLoading && state.status != Status.SUCCESS) {
            fragment.showMessage(state.logMessage.orEmpty())
        }
    }
}
