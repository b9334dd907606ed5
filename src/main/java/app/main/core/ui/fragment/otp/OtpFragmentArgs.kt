package app.main.core.ui.fragment.otp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.mm.myplatfo.presentation.fragments.authentication.VerifyOtpFragment.OtpType

/** The OTP screen's argument (nav_auth's `otpType`): what the entered OTP is for. */
class OtpFragmentArgs(val otpType: OtpType) : NavArgs {
    fun toBundle() = bundleOf("otpType" to otpType)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OtpFragmentArgs(bundle.getSerializable("otpType") as OtpType)
    }
}
