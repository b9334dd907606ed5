/*
 * Wires up the search results screen: a back-button listener, an observer that fills the results
 * adapter from each reply through render, and a favourite observer that hands every call to
 * FavoriteObserver.
 */
package app.main.core.presentation.activities

import android.view.View
import androidx.lifecycle.Observer
import app.client.core.presentation.activity.FavoriteObserver
import app.client.core.presentation.activity.render
import app.client.core.presentation.adapter.SearchResultAdapter
import com.mm.myplatfo.data.dataobject.models.SearchResult
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.SearchResultActivity

class SearchBackListener(private val activity: SearchResultActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}

/** Shows the found products, or the server's "No products found". */
class SearchResultsObserver<T : SearchResult>(private val activity: SearchResultActivity) : Observer<DataWrapper<T>> {
    /**
     * Each rendered reply replaces the adapter's whole list, so an empty result clears the earlier
     * products.
     */
    override fun onChanged(wrapper: DataWrapper<T>?) = activity.render(wrapper) { result ->
        val products = result.productList.orEmpty()
        (activity.searchResultAdapter.value as SearchResultAdapter).setItems(products)
        // The message is the reply's logMessage, or empty text if the reply has none.
        if (products.isEmpty()) activity.showMessage(wrapper?.logMessage.orEmpty())
    }
}

/** Tells the result of a favourite toggle, as FavoriteObserver does. */
class FavoriteStateObserver<T : WishStatus>(host: BaseActivity) : Observer<DataWrapper<T>> by FavoriteObserver(host)
