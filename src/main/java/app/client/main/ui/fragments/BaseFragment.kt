package app.client.main.ui.fragments

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.SnackbarUtils

/**
 * Base of the sign-in and receiver fragments: a title and a short message.
 */
abstract class BaseFragment : Fragment() {

    abstract val title: String

    fun showMessage(message: String) {
        view?.let { SnackbarUtils.show(it, message, Snackbar.LENGTH_SHORT, null, null, null) }
    }
}
