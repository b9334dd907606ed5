/*
 * Collects a new password and its confirmation, checks them on the device, and asks the shared
 * AuthViewModel to reset the password. The click handler copies both fields into tempData before
 * validating, so the view model holds the entered values even when a check fails. Only the first
 * failing check is reported, in this order: blank password, blank confirmation, mismatch. The
 * result arrives through resetPasswordLiveData, observed in onActivityCreated. When the response
 * has data, the screen shows its message and pops back to the login screen.
 */
package com.mm.myplatfo.presentation.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.fragment.findNavController
import app.main.core.domain.viewmodel.AuthViewModel
import shop.app.core.presentation.fragment.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetPasswordFragment : BaseFragment() {
    /**
     * sharedViewModel scopes the view model to the host activity, so tempData and LiveData are
     * shared with the other screens of that activity.
     */
    private val viewModel: AuthViewModel by sharedViewModel()

    override val screenTitle = "reset password"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            val password = requireView().findViewById<AppCompatEditText>(R.id.et_password).text.toString()
            val confirmPassword = requireView().findViewById<AppCompatEditText>(R.id.et_password_confirm).text.toString()
            viewModel.apply {
                tempData.password = password
                tempData.confirmPassword = confirmPassword
            }
            var isValid = false
            val passwordTextInputLayout = requireView().findViewById<TextInputLayout>(R.id.container_password)
            // Both errors are cleared on every tap, so a message from an earlier tap does not stay
            // after the input is corrected.
            passwordTextInputLayout.error = ""
            val confirmPasswordTextInputLayout =
                requireView().findViewById<TextInputLayout>(R.id.container_confirm_password)
            confirmPasswordTextInputLayout.error = ""
            viewModel.apply {
                // The checks are chained, so at most one error is set: a blank password with a
                // blank confirmation marks only the password field.
                if (tempData.password.isNullOrBlank()) {
                    passwordTextInputLayout.error = getString(R.string.error_password_required)
                } else if (tempData.confirmPassword.isNullOrBlank()) {
                    confirmPasswordTextInputLayout.error = getString(R.string.error_password_required)
                } else if (tempData.password != tempData.confirmPassword) {
                    confirmPasswordTextInputLayout.error = getString(R.string.error_passwords_not_match)
                } else {
                    isValid = true
                }
            }
            if (isValid) {
                // Reached only when all three checks pass.
                viewModel.resetPassword()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        viewModel.resetPasswordLiveData.observe(viewLifecycleOwner) { response ->
            handleLoading(response)
            handleError(response)
            response.data?.let { authSuccessVo ->
                showSnackbar(authSuccessVo.message)
                // With inclusive set to false, loginFragment stays on the back stack and every
                // destination above it is removed.
                findNavController().popBackStack(R.id.loginFragment, false)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
