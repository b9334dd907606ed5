/*
 * Gives screens defaults they can override (title, progress view, view lookup) and two helpers.
 * showLoading toggles whatever view getProgressView returns. showMessage shows text in a Snackbar
 * on the content view.
 */
package app.main.core.presentation.activities

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.SnackbarUtils

/**
 * The screens' base: their title, the view cache, the progress view and a short message.
 */
open class BaseActivity : AppCompatActivity() {

    open val subtitle: String = ""

    open val screenName: String = ""

    open fun getScreenTitle(): String = screenName

    /**
     * Null by default, so showLoading does nothing until a subclass returns a view.
     */
    open fun getProgressView(): View? = null

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    fun showLoading(loading: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden view frees its space.
        getProgressView()?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    fun showMessage(@StringRes res: Int, duration: Int = Snackbar.LENGTH_SHORT) = showMessage(getString(res), duration)

    @JvmOverloads
    fun showMessage(message: String, duration: Int = Snackbar.LENGTH_SHORT) =
        SnackbarUtils.show(findViewById(android.R.id.content), message, duration, null, null, null)
}
