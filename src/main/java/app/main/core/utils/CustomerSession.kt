package app.main.core.utils

import android.content.Context
import app.mobile.client.util.PreferenceStore
import com.google.gson.Gson
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.presentation.activities.SplashActivity
import org.koin.java.KoinJavaComponent

/**
 * The logged-in customer, kept as JSON beside the "session" flag that SplashActivity reads, and the
 * cart count.
 */
class CustomerSession(@JvmField val preferenceStore: PreferenceStore, private val gson: Gson) {

    fun getUser(): User? =
        preferenceStore.getPreferences().getString("user", null)?.let { gson.fromJson(it, User::class.java) }

    /** The logged-in customer, or one with id 0 for a reader who is not logged in. */
    fun getCustomer(): User = getUser() ?: User(rewardAmount = null, rewardAmountText = null)

    var cartCount: Int
        get() = preferenceStore.getPreferences().getInt("cart_count", 0)
        set(value) = preferenceStore.getPreferences().edit().putInt("cart_count", value).apply()

    fun saveUser(user: User) {
        preferenceStore.getPreferences().edit()
            .putString("user", gson.toJson(user))
            .putBoolean("session", true)
            .apply()
    }

    /** Forgets the customer: logout and an expired session. */
    fun clear() {
        preferenceStore.getPreferences().edit().remove("session").remove("user").remove("cart_count").commit()
    }
}

/** Logout and an expired session: the customer is forgotten and the app starts again from the splash. */
fun Context.signOut() {
    KoinJavaComponent.get(CustomerSession::class.java).clear()
    startActivity(SplashActivity.createIntent(this))
}
