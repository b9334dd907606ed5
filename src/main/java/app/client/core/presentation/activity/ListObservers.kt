package app.client.core.presentation.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.client.core.presentation.adapter.SearchResultAdapter
import app.main.core.presentation.activities.BaseActivity
import app.main.core.utils.signOut
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import mm.com.remax.R

/**
 * Shows a reply on a screen: its progress while loading, the data when it came, a restart from the
 * splash when the session expired, else the message.
 */
fun <T> BaseActivity.render(wrapper: DataWrapper<T>?, onData: (T) -> Unit) {
    if (wrapper == null) return
    showLoading(wrapper.isLoading)
    val data = wrapper.data
    if (wrapper.isLoading) return
    if (wrapper.status == Status.SUCCESS && data != null) onData(data)
    else if (wrapper.status == Status.SESSION_EXPIRED) signOut()
    else showMessage(wrapper.logMessage ?: getString(R.string.error_unknown))
}

/**
 * Tells the result of a favourite toggle (the server's "Added to"/"Removed from wish list") and
 * marks the product in the screen's list (a wishId of 0 means removed).
 */
class FavoriteObserver<T : WishStatus>(private val host: BaseActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) = host.render(wrapper) { status ->
        val list = host.findViewById<RecyclerView>(R.id.rv_product) ?: host.findViewById(R.id.rvProducts)
        (list?.adapter as? SearchResultAdapter)?.setWished(status.productId ?: 0, (status.wishId ?: 0) != 0L)
        host.showMessage(wrapper?.logMessage.orEmpty())
    }
}
