package app.client.main.ui.helpers

import androidx.navigation.fragment.findNavController
import app.client.main.ui.fragments.auth.OtpSentObserver
import com.google.android.material.textfield.TextInputEditText
import com.mm.myplatfo.presentation.fragments.authentication.LoginFragment
import com.mm.myplatfo.presentation.fragments.authentication.VerifyOtpFragment.OtpType
import mm.com.remax.R

/** The login screen's links: to the sign-up form, and the forgotten-password start. */
class LoginHelper(private val fragment: LoginFragment) {

    init {
        fragment.viewModel.phoneVerification.observe(fragment, OtpSentObserver(fragment, OtpType.PASSWORD_RESET))
    }

    fun navigateToRegister() = fragment.findNavController().navigate(R.id.registerFragment)

    /** The entered phone is checked on the server, which sends it an OTP to enter next. */
    fun resetPassword() {
        val phone = fragment.requireView().findViewById<TextInputEditText>(R.id.et_phone).text.toString()
        if (phone.isEmpty()) fragment.showMessage(fragment.getString(R.string.error_phone_required))
        else fragment.viewModel.verifyPhoneNumber(phone)
    }
}
