/*
 * Collects sign-up details, checks them in a fixed order and hands a request built by
 * RegisterRequestFactory to the shared AuthViewModel. Gender is kept as a string code set by two
 * toggle buttons, which are restyled on every tap. Results come back through the authState and
 * registerState observers, which receive this fragment. Switching to login clears authState first.
 */
package com.mm.myplatfo.presentation.fragments.authentication

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import app.client.main.BuildConfig
import app.client.main.ui.fragments.BaseFragment
import app.client.main.ui.fragments.auth.RegisterDataObserver
import app.client.main.ui.fragments.auth.RegisterErrorObserver
import app.main.core.domain.viewmodel.AuthViewModel
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : BaseFragment() {

    val viewModel: AuthViewModel by sharedViewModel()

    /**
     * Gender code: "1" for the male button and "2" for the female button. It holds "1" before any
     * tap.
     */
    private var gender = "1"
    /**
     * Read once from the build flag and passed unchanged to the request factory.
     */
    private val otpRequired: Boolean by lazy { BuildConfig.IS_OTP_REQUIRED }
    override val title = "Register"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.gender_male).setOnClickListener { onGenderClick("1") }
        requireView().findViewById<AppCompatButton>(R.id.gender_female).setOnClickListener { onGenderClick("2") }
        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener { onLoginClick() }
        requireView().findViewById<AppCompatButton>(R.id.btn_register)
                .setOnClickListener { onActionButtonClick() }
        viewModel.authState.observe(viewLifecycleOwner, RegisterDataObserver(this))
        viewModel.registerState.observe(viewLifecycleOwner, RegisterErrorObserver(this))
    }


    /**
     * Validates in the order name, phone, password match, and shows only the first failure.
     * personId and address are optional, and a null value becomes an empty string.
     */
    private fun onActionButtonClick() {
        val name = requireView().findViewById<TextInputEditText>(R.id.et_name).text.toString()
        val phone = requireView().findViewById<TextInputEditText>(R.id.et_phone).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString()
        val confirmPassword = requireView().findViewById<TextInputEditText>(R.id.et_confirm_password).text.toString()
        val personId = requireView().findViewById<TextInputEditText>(R.id.et_user_id).text?.toString()
        val address = requireView().findViewById<TextInputEditText>(R.id.et_address).text?.toString()

        if (name.isEmpty()) {
            showMessage(getString(R.string.error_name_required))
        } else if (phone.isEmpty()) {
            showMessage(getString(R.string.error_phone_required))
        } else if (password.isEmpty() or (password != confirmPassword)) {
            showMessage(getString(R.string.error_confirm_password))
        } else {
            // gender parses to 1 or 2 from the button codes. INITIAL_VALUE (0) is used only if the
            // stored string is not numeric.
            viewModel.register(
                RegisterRequestFactory(
                    name, phone, password, personId
                        ?: "", gender.toIntOrNull() ?: INITIAL_VALUE,
                    address = address ?: "", otpRequired = otpRequired
                ).getRequest()
            )
        }
    }


    /**
     * Stores the code and restyles both buttons so exactly one looks selected. For "2", female
     * gets gender_selected with white text and male gets gender_not_selected with black text.
     */
    private fun onGenderClick(s:String){
        gender = s
        // Moves focus to the root layout, taking it off whichever text field held it.
        requireView().findViewById<LinearLayout>(R.id.root).requestFocus()
        requireView().findViewById<AppCompatButton>(R.id.gender_male).setBackgroundResource(if(s == "1") R.drawable.gender_selected else R.drawable.gender_not_selected)
        requireView().findViewById<AppCompatButton>(R.id.gender_female).setBackgroundResource( if (s == "2") R.drawable.gender_selected else R.drawable.gender_not_selected)
        requireView().findViewById<AppCompatButton>(R.id.gender_male).setTextColor(if(s == "1") Color.WHITE else Color.BLACK)
        requireView().findViewById<AppCompatButton>(R.id.gender_female).setTextColor( if (s == "2") Color.WHITE else Color.BLACK)
    }

    private fun onLoginClick() {
        // LiveData replays its latest value to new observers, so clearing it keeps a stale auth
        // result from reaching the login screen's authState observer.
        viewModel.authState.value = null
        findNavController().navigate(R.id.action_registerFragment_to_loginFragment, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_register, container, false)

    companion object {
        // Fallback gender value for when the stored code is not numeric.
        const val INITIAL_VALUE = 0
    }
}
