/*
 * Observers that apply wish-list replies to WishListActivity. AllWishListObserver ignores loading
 * replies and hides the progress view. It then either shows the reply's message or replaces the
 * activity's list and the adapter's items. RemoveWishListObserver drops the row at the activity's
 * selectedPosition once a removal returns data. Both end by toggling the empty-list text.
 */
package shop.app.core.ui.activities

import android.view.View
import androidx.lifecycle.Observer
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.WishListActivity
import mm.com.remax.R
import shop.app.core.ui.adapters.WishListAdapter

/**
 * Reads wishItemList, so it must run after the list has been replaced or trimmed.
 */
private fun WishListActivity.showEmpty() {
    findCachedViewById(R.id.tv_empty_wish)?.visibility = if (wishItemList.isEmpty()) View.VISIBLE else View.GONE
}

/** The loaded wish list: progress off, the list (or that it is empty) shown. */
class AllWishListObserver<T : DataWrapper<AllWishListResponse>>(private val activity: WishListActivity) : Observer<T> {
    override fun onChanged(result: T) {
        if (result.isLoading) return
        activity.findCachedViewById(R.id.progress_loading_fav)?.visibility = View.GONE
        val response = result.data ?: return activity.showMessage(result.logMessage.orEmpty())
        // The adapter is handed this same list object on the next lines.
        activity.wishItemList = response.wishItemList.orEmpty().toMutableList()
        val adapter = activity.adapter.value as WishListAdapter
        adapter.items = activity.wishItemList
        adapter.notifyDataSetChanged()
        activity.findCachedViewById(R.id.rv_favourite_product)?.visibility = View.VISIBLE
        activity.showEmpty()
    }
}

/** A removed wish: its row goes from the list. */
class RemoveWishListObserver<T : DataWrapper<BaseResponse>>(private val activity: WishListActivity) : Observer<T> {
    override fun onChanged(result: T) {
        activity.showLoading(result.isLoading)
        if (result.isLoading) return
        // selectedPosition must still point at the removed row when this reply arrives, since the
        // row is removed by that index.
        if (result.data == null) return activity.showMessage(result.logMessage.orEmpty())
        (WishListActivity.getWishItemList(activity) as MutableList<*>).removeAt(activity.selectedPosition)
        (activity.adapter.value as WishListAdapter).notifyItemRemoved(activity.selectedPosition)
        activity.showEmpty()
    }
}

class WishListNavigationClickListener(private val activity: WishListActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
