package app.main.core.ui.fragment.otp

import android.os.CountDownTimer
import android.widget.TextView
import com.mm.myplatfo.presentation.fragments.authentication.VerifyOtpFragment
import mm.com.remax.R

/** Shows on the OTP screen the minutes and seconds left, whole seconds rounded up. */
class OtpCountDownTimer(private val fragment: VerifyOtpFragment, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) = show((millisUntilFinished + 999) / 1000)

    override fun onFinish() = show(0)

    private fun show(seconds: Long) {
        fragment.requireView().findViewById<TextView>(R.id.tvTimer).text = "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
