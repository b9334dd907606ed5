/*
 * Turns the Facebook SDK's login callbacks into the app's login. A success sends the Facebook user
 * id, with the current profile's name and picture, to the view model. An error shows its message,
 * and a cancel does nothing.
 */
package app.client.main.ui.fragments.auth

import app.main.core.domain.viewmodel.FacebookUser
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.mm.myplatfo.presentation.fragments.authentication.LoginFragment

/** A Facebook login result logs in on the server with the Facebook account. */
class FacebookLoginHandler(private val fragment: LoginFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val profile = Profile.getCurrentProfile()
        // Asks for a 200×200 picture address. With no current profile, the name and picture go as
        // null and only the token's user id is sent.
        val picture = profile?.getProfilePictureUri(200, 200)?.toString()
        fragment.viewModel.loginWithFacebook(FacebookUser(result.accessToken.userId, profile?.name, picture))
    }

    override fun onCancel() = Unit

    override fun onError(error: FacebookException) = fragment.showMessage(error.message.orEmpty())
}
