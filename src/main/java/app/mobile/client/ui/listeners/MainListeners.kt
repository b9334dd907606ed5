package app.mobile.client.ui.listeners

import android.content.SharedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mm.myplatfo.presentation.fragments.ProductFragment
import mm.com.remax.R

/** Something that can open the product tab on a given page. */
interface ProductSelectionListener {
    fun onStartDest(dest: ProductFragment.StartDest)
}

/** Shows the stored cart count as a badge on the cart tab, and follows it. */
class CartCountListener(private val bottomNavigation: BottomNavigationView) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == "cart_count") update(preferences)
    }

    /** Posted, so the badge is set once the tabs are built. */
    fun update(preferences: SharedPreferences) {
        val count = preferences.getInt("cart_count", 0)
        bottomNavigation.post {
            bottomNavigation.getOrCreateBadge(R.id.navigation_cart).apply {
                number = count
                isVisible = count > 0
            }
        }
    }
}
