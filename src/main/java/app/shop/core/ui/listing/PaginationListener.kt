package app.shop.core.ui.listing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks its screen for more items when the last rows come into view and no load is running. */
class PaginationListener(private val callback: Callback, private val threshold: Int = 2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val count = layoutManager.itemCount
        if (count > 0 && !callback.loadingInProgress && !callback.isLastPage && callback.canLoadMore &&
            layoutManager.findLastVisibleItemPosition() + threshold >= count - 1) callback.loadMoreItems()
    }

    interface Callback {
        var isLastPage: Boolean
        var canLoadMore: Boolean
        var loadingInProgress: Boolean
        fun loadMoreItems()
    }
}
