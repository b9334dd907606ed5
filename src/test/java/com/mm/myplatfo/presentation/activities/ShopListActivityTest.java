/*
 * Drives the shop list screen from its state tabs, through the shop list and the detail page, to
 * the call and directions buttons. Detail and state data are polled until the asynchronous loads
 * land. The directions check first runs with no app able to open a maps link, then registers a
 * maps activity in the package manager so the link resolves.
 */
package com.mm.myplatfo.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mm.myplatfo.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns "" for an empty list, so waitUntil can poll it before any row exists.
     */
    private static String firstShop(RecyclerView shops) {
        return shops.getChildCount() == 0 ? "" : ((TextView) shops.getChildAt(0).findViewById(R.id.tvShopItemName)).getText().toString();
    }

    @Test
    public void shopsByStateDetailCallAndDirections() throws Exception {
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        TabLayout states = activity.findViewById(R.id.tlState);
        RecyclerView shops = activity.findViewById(R.id.rvShop);
        // Tabs and shops load separately, so both counts are awaited.
        ServerRule.waitUntil(() -> states.getTabCount() == 2 && shops.getChildCount() == 2);
        assertEquals("Yangon Region", states.getTabAt(0).getText().toString());
        assertEquals("Kamayut Store", firstShop(shops));
        assertEquals("Detail", ((TabLayout) activity.findViewById(R.id.tlShop)).getTabAt(1).getText().toString());

        states.getTabAt(1).select();
        ServerRule.waitUntil(() -> firstShop(shops).equals("Mandalay Store"));
        shops.getChildAt(0).performClick();
        // Tapping a shop moves vpShop to page 1, the detail page.
        ServerRule.waitUntil(() -> ((ViewPager) activity.findViewById(R.id.vpShop)).getCurrentItem() == 1);
        assertEquals("Mandalay Store", ((TextView) activity.findViewById(R.id.tvShopName)).getText().toString());

        activity.findViewById(R.id.btnCall).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The call button opens the dialer with the shop's number rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09123000203", dial.getDataString());

        // No app takes the maps link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnDirections).performClick();
        // Nothing was started, so the queue is empty and a toast tells the user to install a maps
        // app.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());

        // Registering a maps component with a VIEW, DEFAULT and http filter lets the directions
        // intent resolve.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, view);
        activity.findViewById(R.id.btnDirections).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // The destination is the shop's coordinates, each with six decimals, followed by its name
        // in parentheses.
        assertEquals("http://maps.google.com/maps?daddr=21.975000,96.084000 (Mandalay Store)", directions.getDataString());
    }
}
