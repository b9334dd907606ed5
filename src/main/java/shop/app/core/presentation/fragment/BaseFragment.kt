package shop.app.core.presentation.fragment

import android.view.View
import androidx.fragment.app.Fragment
import app.main.core.presentation.activities.BaseActivity
import app.main.core.utils.signOut
import com.karumi.dexter.listener.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status

/**
 * The fragments' base: their title names, the view cache, loading and error display.
 */
open class BaseFragment : Fragment() {

    open val screenTitle: String = ""

    open fun getScreenName(): String = screenTitle

    open fun getToolbarTitle(): String = getScreenName()

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearFindViewByIdCache() {}

    fun showSnackbar(message: String) {
        view?.let { SnackbarUtils.show(it, message, Snackbar.LENGTH_SHORT, null, null, null) }
    }

    fun handleLoading(wrapper: DataWrapper<*>) {
        (activity as? BaseActivity)?.showLoading(wrapper.isLoading)
    }

    /** An expired session is forgotten and the app starts again from the splash; other errors show. */
    fun handleError(wrapper: DataWrapper<*>) {
        if (wrapper.status == Status.SESSION_EXPIRED) requireContext().signOut()
        else if (!wrapper.isLoading && wrapper.status != Status.SUCCESS) showSnackbar(wrapper.logMessage.orEmpty())
    }
}
