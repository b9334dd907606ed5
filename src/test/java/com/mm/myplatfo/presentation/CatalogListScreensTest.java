package com.mm.myplatfo.presentation;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.Brand;
import com.mm.myplatfo.presentation.activities.ProductListByBrandActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class CatalogListScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Each test's app start inits EmojiCompat once per JVM; later tests (ApplicationStartTest) expect a fresh one. */
    @After
    public void forgetEmojiCompat() {
        EmojiCompat.reset((EmojiCompat) null);
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String name(Activity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position).findViewById(R.id.tvProductName)).getText().toString();
    }

    private static String message(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void brandProductsPageOnScrollAddToCartAndToggleFavourite() {
        server.login();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProductListByBrandActivity.Companion.launch(caller, new Brand(1, "Remax", null));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ProductListByBrandActivity activity = Robolectric.buildActivity(ProductListByBrandActivity.class, intent).setup().get();
        waitUntil(() -> count(activity, R.id.rv_product) >= 3);
        ((RecyclerView) activity.findViewById(R.id.rv_product)).scrollToPosition(2);
        waitUntil(() -> count(activity, R.id.rv_product) == 4);
        assertEquals("USB-C Cable", name(activity, R.id.rv_product, 3));
        row(activity, R.id.rv_product, 3).findViewById(R.id.btnAddToCart).performClick();
        waitUntil(() -> message(activity).equals("Added to cart"));
        row(activity, R.id.rv_product, 3).findViewById(R.id.ivFavourite).performClick();
        waitUntil(() -> message(activity).equals("Added to wish list"));
    }

    @Test
    public void listActionsWithoutALoginShowTheServerMessageAndKeepTheHeart() {
        ProductListByBrandActivity activity = Robolectric.buildActivity(ProductListByBrandActivity.class,
                new Intent().putExtra("brand id", new Brand(2, "Golden Thread", null))).setup().get();
        waitUntil(() -> count(activity, R.id.rv_product) == 2);
        row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).performClick();
        waitUntil(() -> message(activity).equals("Please log in first."));
        assertTrue(!row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).isSelected());
    }

}
