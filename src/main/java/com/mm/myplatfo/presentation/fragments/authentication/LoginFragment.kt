/*
 * Handles sign-in, either with phone and password or through Facebook, and sends both paths to the
 * shared AuthViewModel. The Facebook button reports to FacebookLoginHandler through a
 * CallbackManager created in onViewCreated. onActivityResult must forward results to that manager
 * for the handler to be called. Auth state and Facebook-user state come back through LiveData
 * observers that receive this fragment. The LoginCallbacks overrides register a Facebook user once
 * a phone number is known and reset the Facebook button.
 */
package com.mm.myplatfo.presentation.fragments.authentication

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputEditText
import com.mm.myplatfo.data.dataobject.requests.RegisterRequest
import app.client.main.BuildConfig
import app.client.main.ui.helpers.LoginHelper
import app.client.main.ui.listeners.LoginCallbacks
import app.client.main.ui.fragments.BaseFragment
import app.client.main.ui.fragments.auth.FacebookLoginHandler
import app.client.main.ui.fragments.auth.LoginDataObserver
import app.client.main.ui.fragments.auth.LoginErrorObserver
import app.main.core.domain.viewmodel.AuthViewModel
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : BaseFragment(), LoginCallbacks {

    /**
     * Created in onViewCreated. Because it is lateinit, a call to onActivityResult before then
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager

    val viewModel: AuthViewModel by sharedViewModel()
    /**
     * Lazy, so it is built on first use after the fragment exists and then reused for register
     * navigation and password reset.
     */
    val loginHelper: LoginHelper by lazy { LoginHelper(this) }

    override val title = "Login"

    /**
     * Registers the Facebook user held in facebookUser with the entered phone number. If the
     * LiveData value or its data is null, nothing is sent. name is asserted non-null, so a profile
     * without a name throws NullPointerException.
     */
    override fun onPhoneNumberEntered(phoneNumber: String) {
        viewModel.facebookUser.value?.data?.run {
            viewModel.register(
                RegisterRequest(
                    name!!,
                    phoneNumber,
                    id,
                    profilePicLink,
                    2
                )
            )
        }
    }

    /**
     * Logs out of any current Facebook session first, so a tap on the button starts a fresh login
     * rather than reusing the previous token.
     */
    override fun showLoginButton() {
        LoginManager.getInstance().logOut()
        requireView().findViewById<LoginButton>(R.id.btn_facebook).visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
        requireView().findViewById<TextView>(R.id.tv_forget_password).run {
            // Forgot-password is shown only in OTP-enabled builds. INVISIBLE keeps its layout
            // space so the surrounding views do not shift.
            visibility = if (BuildConfig.IS_OTP_REQUIRED) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        requireView().findViewById<LoginButton>(R.id.btn_facebook).setPermissions(listOf("email", "public_profile"))
        // setFragment makes the SDK start login from this fragment, so the result is delivered to
        // this fragment's onActivityResult.
        requireView().findViewById<LoginButton>(R.id.btn_facebook).setFragment(this)
        requireView().findViewById<LoginButton>(R.id.btn_facebook).registerCallback(
            callbackManager,
            FacebookLoginHandler(this)
        )

        requireView().findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener(this::onActionButtonClick)
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener { loginHelper.navigateToRegister() }
        requireView().findViewById<TextView>(R.id.tv_forget_password)
            .setOnClickListener { loginHelper.resetPassword() }
        // Both observers use viewLifecycleOwner, so their callbacks stop once the view is gone.
        viewModel.authState.observe(viewLifecycleOwner, LoginDataObserver(this))
        viewModel.facebookUser.observe(viewLifecycleOwner, LoginErrorObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks the phone before the password and reports only the first empty field. Text made only
     * of spaces counts as non-empty.
     */
    private fun onActionButtonClick(v: View) {
        val phone = requireView().findViewById<TextInputEditText>(R.id.et_phone).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString()
        if (phone.isEmpty()) {
            showMessage(getString(R.string.error_phone_required))
        } else if (password.isEmpty()) {
            showMessage(getString(R.string.error_password_required))
        } else {
            viewModel.login(phone, password)
        }
    }

    /**
     * The non-null assertion makes the inferred return type View instead of a platform type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_login, container, false)!!

    companion object
}
