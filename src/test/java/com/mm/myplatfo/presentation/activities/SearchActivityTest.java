/*
 * Tests the search form. The activity fills the main category, sub category and brand spinners
 * from the server, refills the sub categories when another main category is picked, and on apply
 * starts SearchResultActivity with a TempSearchFilter parcel. A second test points api.base.url at
 * an unreachable local address and checks that the spinners stay empty and a snackbar reports it.
 */
package com.mm.myplatfo.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData;
import com.mm.myplatfo.data.dataobject.tempVO.TempSearchFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Joins each item's name with a trailing semicolon, so three items give
     * "Clothing;Electronics;Home;". Items must be SimpleSpinnerData, or the cast throws.
     */
    private static String names(Spinner spinner) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.append(((SimpleSpinnerData) spinner.getItemAtPosition(i)).getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void formFillsFromServerFollowsMainCategoryAndAppliesFilter() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Spinner main = activity.findViewById(R.id.spMainCategory);
        Spinner sub = activity.findViewById(R.id.spSubCategory);
        Spinner brand = activity.findViewById(R.id.spBrand);
        // All three counts are awaited together because each spinner is filled by its own request.
        ServerRule.waitUntil(() -> main.getCount() == 3 && brand.getCount() == 3 && sub.getCount() == 2);
        assertEquals("Clothing;Electronics;Home;", names(main));
        assertEquals("T-Shirts;Dresses;", names(sub));
        assertEquals("Remax;Golden Thread;Shwe Home;", names(brand));

        // Picking index 1 (Electronics) replaces the sub category list with that category's two
        // entries.
        main.setSelection(1);
        ServerRule.waitUntil(() -> names(sub).equals("Chargers & Cables;Headphones;"));
        // Index 1 of the new list is Headphones, which the filter later carries as sub category id
        // 22.
        sub.setSelection(1);
        ((TextView) activity.findViewById(R.id.etKeyword)).setText("head");
        ((TextView) activity.findViewById(R.id.etMinPrice)).setText("1000");
        ((TextView) activity.findViewById(R.id.etMaxPrice)).setText("90000");
        activity.findViewById(R.id.btnApplyFilter).performClick();

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mm.myplatfo.presentation.activities.SearchResultActivity", results.getComponent().getClassName());
        // The filter travels under the "search filter" extra.
        TempSearchFilter filter = results.getParcelableExtra("search filter");
        assertEquals("head", filter.getKeyword());
        assertEquals(2L, filter.getMainCategory().getId());
        assertEquals(22L, filter.getSubCategory().getId());
        // The brand spinner was never changed, so the filter keeps the first brand.
        assertEquals("Remax", filter.getBrand().getName());
        // The prices are carried as the strings typed into the fields, not as numbers.
        assertEquals("1000", filter.getMinPrice());
        assertEquals("90000", filter.getMaxPrice());
    }

    @Test
    public void unreachableServerLeavesDropdownsEmptyAndSaysSo() {
        // The property is set before the activity is built, and the test expects every request to
        // that address to fail.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The message is found by the snackbar text id from the Material library.
        ServerRule.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Cannot reach the server", message.getText().toString());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spMainCategory)).getCount());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spBrand)).getCount());
    }
}
