/*
 * Shows six single-field OTP boxes, starts a countdown, and submits the entered code through the
 * shared AuthViewModel. The navigation argument otpType decides which view-model call is made.
 * onViewCreated builds the box list and attaches one OtpTextWatcher per box, linked to its
 * neighbours. It then starts the timer and sets the click listeners and LiveData observers.
 * onDestroyView cancels the timer and removes the watchers, so each new view starts from a clean
 * state. Verification and retry results come back through observers tied to the view lifecycle.
 */
package com.mm.myplatfo.presentation.fragments.authentication

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.main.core.domain.viewmodel.AuthViewModel
import app.main.core.service.AppService
import shop.app.core.presentation.fragment.BaseFragment
import app.main.core.ui.fragment.otp.OtpCountDownTimer
import app.main.core.ui.fragment.otp.OtpFragmentArgs
import app.main.core.ui.widget.OtpTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.mm.myplatfo.data.dataobject.requests.RegisterRequest
import mm.com.remax.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerifyOtpFragment : BaseFragment() {
    private val viewModel: AuthViewModel by sharedViewModel()
    private val appService: AppService by inject()

    override val screenTitle = "Verify Otp"
    /**
     * This is lateinit and assigned in onViewCreated, so the cancel call in onDestroyView depends
     * on onViewCreated having run first.
     */
    private lateinit var otpTimer: CountDownTimer
    /**
     * 1000 ms × 60 × 5 = 300000 ms, which is five minutes.
     */
    private val timeout = 1000L * 60L * 5
    private lateinit var editTextList: List<EditText>
    private val navArgs: OtpFragmentArgs by navArgs()
    /**
     * The watcher at index i is the one attached to editTextList[i], which lets onDestroyView
     * remove each watcher from its matching box.
     */
    private val textWatchers: ArrayList<OtpTextWatcher> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_verify_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the 300000 ms timeout and a 1000 ms tick interval; a new timer is created
        // every time the view is created.
        otpTimer = OtpCountDownTimer(this, timeout, 1000)
        editTextList = listOf<EditText>(
            requireView().findViewById<TextInputEditText>(R.id.etOtp1),
            requireView().findViewById<TextInputEditText>(R.id.etOtp2),
            requireView().findViewById<TextInputEditText>(R.id.etOtp3),
            requireView().findViewById<TextInputEditText>(R.id.etOtp4),
            requireView().findViewById<TextInputEditText>(R.id.etOtp5),
            requireView().findViewById<TextInputEditText>(R.id.etOtp6),
        )
        editTextList.forEachIndexed { index, editText ->
            val nextEditText = editTextList.getOrNull(index + 1)
            val previousEditText = editTextList.getOrNull(index - 1)
            val textWatcher = OtpTextWatcher(nextEditText, editText, previousEditText)
            // Inserting at the index keeps this list aligned with editTextList. It is emptied in
            // onDestroyView, so a recreated view fills indices 0 to 5 again.
            textWatchers.add(index, textWatcher)
            editText.addTextChangedListener(textWatcher)
        }
        otpTimer.start()
        val phoneNumberTextView = requireView().findViewById<MaterialTextView>(R.id.tvPhoneNumber)
        phoneNumberTextView.text = viewModel.otpVerificationTempData.phoneNumber
        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            // Joins the boxes in order with no separator; boxes holding 1 to 6 give "123456".
            val otp = editTextList.joinToString("") { it.text.toString() }
            // Only the length is checked; for example, five filled single-digit boxes and one
            // empty box give length 5, and nothing is sent.
            if (otp.length < 6) {
                showSnackbar(getString(R.string.error_no_otp))
                return@setOnClickListener
            }

            // The code is stored before the branch, so it is set for all three OTP types.
            viewModel.otpVerificationTempData.otp = otp
            when (navArgs.otpType) {
                OtpType.PASSWORD_RESET -> {
                    viewModel.verifyOtp()
                }
                OtpType.REGISTER -> {
                    viewModel.run {
                        // Null name and phone number become empty strings through orEmpty, while
                        // password, confirmPassword and genderStatus are passed through unchanged.
                        register(
                            registerTempData.let {
                                RegisterRequest(
                                    it.name.orEmpty(),
                                    it.phoneNumber.orEmpty(),
                                    it.password,
                                    it.confirmPassword,
                                    it.genderStatus
                                )
                            }
                        )
                    }
                }
                OtpType.LOGIN -> {
                    viewModel.loginWithOtp()
                }
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.tvRetryOtp).setOnClickListener {
            // A missing phone number becomes an empty string instead of skipping the retry call.
            viewModel.retryOtp(viewModel.otpVerificationTempData.phoneNumber.orEmpty())
        }
        // handleLoading and handleError run on every response; any response that carries data
        // navigates to the reset password screen.
        viewModel.otpVerificationLiveData.observe(viewLifecycleOwner) { response ->
            handleLoading(response)
            handleError(response)
            response.data?.let {
                findNavController().navigate(R.id.action_verifyOtpFragment_to_resetPasswordFragment)
            }
        }

        // Retry responses only update the loading and error display and never navigate.
        viewModel.retryOtpLiveData.observe(viewLifecycleOwner) { response ->
            handleLoading(response)
            handleError(response)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it does not keep running after this view is gone.
        otpTimer.cancel()
        editTextList.forEachIndexed { index, editText ->
            textWatchers.getOrNull(index)?.let {
                editText.removeTextChangedListener(it)
            }
        }
        // Emptying the list lets the next onViewCreated insert watchers again from index 0.
        textWatchers.clear()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * navArgs.otpType holds one of these values and picks the view-model call made by the confirm
     * button.
     */
    enum class OtpType {
        PASSWORD_RESET,
        REGISTER,
        LOGIN
    }
}
