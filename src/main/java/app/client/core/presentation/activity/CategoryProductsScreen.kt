/*
 * Wires ProductListByCategoryActivity's controls and observers. The back button goes back. Two
 * spinner actions both restart the list at page 1. One observer mirrors the loading flag, and
 * another renders each result into the sort spinner, the no-record text and the product adapter.
 * The paging state they write (page, isLoading, hasNextPage, hasNoRecords) lives on the activity.
 */
package app.client.core.presentation.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatSpinner
import app.client.core.domain.viewmodel.CategoryProducts
import app.client.core.presentation.adapter.FilterSpinnerAdapter
import app.client.core.presentation.adapter.SearchResultAdapter
import app.main.core.presentation.activities.BaseActivity
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ProductListByCategoryActivity
import mm.com.remax.R

class ToolbarBackClickListener(private val activity: ProductListByCategoryActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}

/** Another sibling sub category or sort order: the list starts again from its first page. */
class FilterTypeSelectAction(private val activity: ProductListByCategoryActivity) : (Int) -> Unit {
    /**
     * The position is ignored, and both spinners take the same reload path.
     */
    override fun invoke(position: Int) = reload(activity)
}

class SortSelectAction(private val activity: ProductListByCategoryActivity) : (Int) -> Unit {
    override fun invoke(position: Int) = reload(activity)
}

private fun reload(activity: ProductListByCategoryActivity) {
    // page is reset before loadProducts, so ProductListObserver then replaces the rows instead of
    // appending to them.
    activity.page = 1
    activity.loadProducts()
}

class LoadingStateObserver<T>(private val activity: ProductListByCategoryActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) {
        // A null wrapper counts as not loading.
        activity.isLoading = wrapper?.isLoading == true
        activity.showLoading(activity.isLoading)
    }
}

/** Fills the sort orders (first page), shows the page, or the no-product text, and keeps the paging state. */
class ProductListObserver<T : CategoryProducts>(private val activity: ProductListByCategoryActivity) : Observer<DataWrapper<T>> {
    /**
     * render calls this block only for a finished, successful wrapper that has data.
     */
    override fun onChanged(wrapper: DataWrapper<T>?) = activity.render(wrapper) { result ->
        result.sortings?.let { sortings ->
            (activity.sortSpinnerAdapter.value as FilterSpinnerAdapter).setItems(sortings)
            val spSort = activity.findCachedViewById(R.id.spSort) as AppCompatSpinner
            // indexOfFirst gives -1 when no order is marked default, and coerceAtLeast(0) then
            // selects the first row. For example, orders [A, B] with neither default select A.
            spSort.setSelection(sortings.indexOfFirst { it.isDefault }.coerceAtLeast(0))
        }
        val page = result.products
        activity.hasNextPage = !page.isLastPageLoaded
        // Only an empty first page counts as no records. An empty page 3 keeps the earlier rows
        // and leaves the text hidden.
        activity.hasNoRecords = page.page <= 1 && page.productList.isEmpty()
        activity.findCachedViewById(R.id.tvNoRecord)!!.visibility = if (activity.hasNoRecords) View.VISIBLE else View.GONE
        val adapter = activity.searchResultAdapter.value as SearchResultAdapter
        // Page 1 replaces the rows, which also clears the adapter's wished marks; later pages are
        // appended.
        if (page.page <= 1) adapter.setItems(page.productList) else adapter.addItems(page.productList)
    }
}

/** Tells the result of the list's own favourite toggle, as FavoriteObserver does. */
class FavouriteStatusObserver<T : WishStatus>(host: BaseActivity) : Observer<DataWrapper<T>> by FavoriteObserver(host)

enum class ProductListingType { DEFAULT }
