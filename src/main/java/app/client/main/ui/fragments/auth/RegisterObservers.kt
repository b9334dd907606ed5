package app.client.main.ui.fragments.auth

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.client.main.ui.fragments.BaseFragment
import app.main.core.ui.fragment.otp.OtpFragmentArgs
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.fragments.authentication.RegisterFragment
import com.mm.myplatfo.presentation.fragments.authentication.VerifyOtpFragment.OtpType
import mm.com.remax.R

class RegisterDataObserver(fragment: RegisterFragment) : LoginDataObserver(fragment)

/** The server's check of the sign-up data: the OTP it sent is entered next. */
class RegisterErrorObserver(fragment: RegisterFragment) : OtpSentObserver(fragment, OtpType.REGISTER)

/** A call that sends an OTP: on success the OTP screen opens for it; a refusal shows the server's message. */
open class OtpSentObserver(private val fragment: BaseFragment, private val type: OtpType) : Observer<DataWrapper<*>> {
    override fun onChanged(state: DataWrapper<*>) {
        if (state.isLoading) return
        if (state.status == Status.SUCCESS) {
            fragment.findNavController().navigate(R.id.verifyOtpFragment, OtpFragmentArgs(type).toBundle())
        } else {
            fragment.showMessage(state.logMessage.orEmpty())
        }
    }
}
