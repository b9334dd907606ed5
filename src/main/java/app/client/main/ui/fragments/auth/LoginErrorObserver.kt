/*
 * Reacts to the Facebook login result. On an error it hides the Facebook button and opens a dialog
 * with a phone field, whose sign-up button hands the number to the fragment.
 */
package app.client.main.ui.fragments.auth

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.main.core.domain.viewmodel.FacebookUser
import com.facebook.login.widget.LoginButton
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.presentation.fragments.authentication.LoginFragment
import mm.com.remax.R

/**
 * A Facebook account the server does not know asks for a phone number to sign up with; leaving
 * that step brings the Facebook button back.
 */
class LoginErrorObserver(private val fragment: LoginFragment) : Observer<DataWrapper<FacebookUser>> {
    override fun onChanged(state: DataWrapper<FacebookUser>) {
        // Loading and success wrappers are ignored.
        if (state.status != Status.ERROR) return
        fragment.requireView().findViewById<LoginButton>(R.id.btn_facebook).visibility = View.GONE
        // The phone input type brings up the phone keypad.
        val phone = EditText(fragment.requireContext()).apply { inputType = InputType.TYPE_CLASS_PHONE }
        // Cancelling the dialog restores the button through showLoginButton. The sign-up button
        // leaves the button hidden and passes the text, possibly empty, to onPhoneNumberEntered.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.title_phone_number)
            .setView(phone)
            .setPositiveButton(R.string.action_sign_up) { _, _ -> fragment.onPhoneNumberEntered(phone.text.toString()) }
            .setOnCancelListener { fragment.showLoginButton() }
            .show()
    }
}
