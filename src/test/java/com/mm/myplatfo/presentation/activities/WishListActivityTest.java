/*
 * Seeds two wished products through the API as a logged-in user, then opens the wish list screen
 * and checks a row tap, removal down to an empty list, and the toolbar back button. After each
 * removal, both the activity's wishItemList and the server's count are checked.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.requests.WishListRequest;
import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.data.network.APIService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns null while the row at that position is not laid out, so it can be polled.
     */
    private static RecyclerView.ViewHolder row(WishListActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_favourite_product)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Counts the wish list as the API reports it, waiting for the response with blockingGet.
     */
    private static int serverCount() {
        return KoinJavaComponent.get(APIService.class).getAllWishListApi().blockingGet().getData().getWishItemList().size();
    }

    @Test
    public void listsOpensAndRemovesWishedProductsUntilEmpty() {
        // login() returns the User whose customer id the add requests need.
        User user = server.login();
        APIService api = KoinJavaComponent.get(APIService.class);
        // Products are added with blockingGet before the activity opens, so its first load already
        // holds both.
        api.addToWishList(new WishListRequest(101, user.getCustomerId())).blockingGet();
        api.addToWishList(new WishListRequest(103, user.getCustomerId())).blockingGet();
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        assertEquals("Favourite Items", text(activity, R.id.tv_title));
        // Waiting for row 1 means both rows are bound, and the loading indicator is hidden by
        // then.
        waitUntil(() -> row(activity, 1) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_loading_fav).getVisibility());
        assertEquals("Cotton T-Shirt", ((TextView) row(activity, 0).itemView.findViewById(R.id.tv_wish_name)).getText().toString());

        // Rows keep the order of the adds, so row 1 is product 103.
        row(activity, 1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103L, detail.getLongExtra("productId", -1));

        // Removing row 0 leaves one item, and the empty label stays hidden while any item remains.
        row(activity, 0).itemView.findViewById(R.id.btn_remove).performClick();
        waitUntil(() -> activity.wishItemList.size() == 1);
        assertEquals(1, serverCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty_wish).getVisibility());
        // After the first removal the other product sits at row 0, so the same position is removed
        // again.
        row(activity, 0).itemView.findViewById(R.id.btn_remove).performClick();
        waitUntil(() -> activity.wishItemList.isEmpty());
        assertEquals(0, serverCount());
        // Only an empty list shows the empty label.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_wish).getVisibility());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button, and
        // that must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
