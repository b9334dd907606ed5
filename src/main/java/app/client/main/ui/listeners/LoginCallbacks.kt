package app.client.main.ui.listeners

/** What the Facebook sign-up step calls back on the login screen. */
interface LoginCallbacks {
    fun onPhoneNumberEntered(phoneNumber: String)
    fun showLoginButton()
}
