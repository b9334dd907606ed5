package app.main.core.utils

import app.mobile.client.util.PreferenceStore
import com.google.gson.Gson
import com.mm.myplatfo.data.dataobject.models.User

/**
 * The logged-in customer, kept as JSON beside the "session" flag that SplashActivity reads, and the
 * cart count.
 */
class CustomerSession(@JvmField val preferenceStore: PreferenceStore, private val gson: Gson) {

    fun getUser(): User? =
        preferenceStore.getPreferences().getString("user", null)?.let { gson.fromJson(it, User::class.java) }

    fun getCustomer(): User? = getUser()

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
