/*
 * An OnScrollListener that runs its check on every scroll callback. It asks its Callback whether
 * any load is running and whether the list is empty or at its end. If none of these holds, it
 * requests the next page once the last visible row is within threshold rows of the end. Only
 * hasNextPage and loadNextPage must be implemented; the other checks default to false.
 */
package app.client.core.presentation.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks its screen for the next page when the last rows come into view and no load is running.
 */
public class PaginationListener extends RecyclerView.OnScrollListener {
    private final Callback callback;
    private final int threshold;

    public PaginationListener(Callback callback) {
        // By default, the next page is requested when the last visible row is within two of the
        // last row.
        this(callback, 2);
    }

    public PaginationListener(Callback callback, int threshold) {
        this.callback = callback;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any LinearLayoutManager works here, including a GridLayoutManager, which extends it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        boolean busy = callback.isLoading() || callback.isRefreshing() || callback.isLoadingMore();
        // With 20 rows and threshold 2, a last visible position of 17 gives 19 ≥ 19 and loads,
        // while 16 gives 18 and does not. The count > 0 check keeps an empty list from asking.
        if (count > 0 && !busy && !callback.hasNoRecords() && callback.hasNextPage()
                && layoutManager.findLastVisibleItemPosition() + threshold >= count - 1) {
            callback.loadNextPage();
        }
    }

    public interface Callback {
        boolean hasNextPage();

        void loadNextPage();

        default boolean isLoading() {
            return false;
        }

        default boolean hasNoRecords() {
            return false;
        }

        default boolean isRefreshing() {
            return false;
        }

        default boolean isLoadingMore() {
            return false;
        }
    }
}
