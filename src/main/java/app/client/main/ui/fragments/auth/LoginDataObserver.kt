package app.client.main.ui.fragments.auth

import androidx.lifecycle.Observer
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.fragments.authentication.LoginFragment

/** A failed login shows the server's message; a success is the activity's to handle. */
class LoginDataObserver(private val fragment: LoginFragment) : Observer<DataWrapper<User>?> {
    override fun onChanged(state: DataWrapper<User>?) {
        if (state != null && !state.isLoading && state.status != Status.SUCCESS) {
            fragment.showMessage(state.logMessage.orEmpty())
        }
    }
}
