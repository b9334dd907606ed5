/*
 * Opens the generic list screen for each type, articles and brands, and checks its title and the
 * list loaded from the server. For brands it also taps the first brand and checks that
 * ProductListByBrandActivity starts with that Brand.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.shows;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.Brand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The title and type go into the intent through the companion's createIntent. No login is
     * done, so these lists load without a session.
     */
    private static Activity open(String title, SimpleActivity.Type type) {
        Intent intent = SimpleActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), title, type);
        return Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
    }

    @Test
    public void articlesShowsTheArticleList() {
        Activity activity = open("Articles", SimpleActivity.Type.ARTICLES);
        assertEquals("Articles", text(activity, R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.rv_articles);
        // The adapter's count is polled rather than the laid-out children, so rows off screen
        // count too.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(shows(list.getChildAt(0), "Five ways to keep cool this summer"));
    }

    @Test
    public void brandsListsTheServersBrandsAndABrandOpensItsProducts() {
        Activity activity = open("Brands", SimpleActivity.Type.BRANDS);
        assertEquals("Brands", text(activity, R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.rv_brands);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(shows(list.getChildAt(0), "Remax"));
        // Tapping the first brand passes the whole Brand parcel under "brand id", and its id must
        // be 1.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListByBrandActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, ((Brand) opened.getParcelableExtra("brand id")).getId());
    }
}
