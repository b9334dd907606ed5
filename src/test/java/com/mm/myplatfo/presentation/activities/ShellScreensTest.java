/*
 * Robolectric tests cover smaller screens and dialogs: the product tab, the web page screen,
 * shops, notifications, contacts, the confirm and update dialogs, and the unreachable-server
 * message. Fragments are hosted by adding them to the content view of a bare activity, and lists
 * are polled with waitUntil until server data arrive. Started activities are read from the
 * activity's shadow queue, and dialogs through ShadowDialog's latest dialog.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo;
import com.mm.myplatfo.presentation.fragments.ProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.main.core.presentation.activities.BaseActivity;
import app.mobile.client.ui.base.ShopsFragment;
import app.mobile.client.ui.dialogs.ConfirmDialog;
import app.mobile.client.ui.dialogs.UpdateDialog;
import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * commitNow runs the transaction at once, so the fragment's views exist when host returns. The
     * host type must be an AppCompatActivity to have a support fragment manager.
     */
    private static <T extends AppCompatActivity> T host(Class<T> type, Fragment fragment) {
        T activity = Robolectric.buildActivity(type).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds a pager page by the "android:switcher:<pager id>:<position>" tag that
     * FragmentPagerAdapter gives its pages. It returns null until that page and its view exist, so
     * it can be polled.
     */
    private static RecyclerView page(Fragment tab, int index) {
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_items_all + ":" + index);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rvProducts);
    }

    /**
     * Clicks every ImageButton child of the toolbar. The toolbar's navigation button is such a
     * child.
     */
    private static void clickBack(AppCompatActivity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void productTabOpensTheAskedPageAndPagesThroughItsItems() {
        ProductFragment tab = new ProductFragment();
        Bundle args = new Bundle();
        // HOT_ITEM under "start dest" picks the page that the tab opens on, which is index 1.
        args.putSerializable("start dest", ProductFragment.StartDest.HOT_ITEM);
        tab.setArguments(args);
        AppCompatActivity activity = host(AppCompatActivity.class, tab);
        ViewPager pager = activity.findViewById(R.id.vp_items_all);
        TabLayout tabs = activity.findViewById(R.id.tl_item);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("New arrivals", tabs.getTabAt(2).getText().toString());

        waitUntil(() -> page(tab, 1) != null);
        RecyclerView hot = page(tab, 1);
        // Hot items come in two server pages of 3 and 1.
        waitUntil(() -> {
            // Each poll scrolls down to reach the end of the list, so the second page loads, until
            // the adapter holds 3 + 1 = 4 items.
            hot.scrollBy(0, 1000);
            return hot.getAdapter().getItemCount() == 4;
        });
        // The list is scrolled back to the top so that child 0 is the first product.
        hot.scrollToPosition(0);
        waitUntil(() -> hot.getChildCount() > 0 && text(hot.getChildAt(0), R.id.tvProductName).equals("Cotton T-Shirt"));
        hot.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default -1 makes a missing productId extra fail the comparison.
        assertEquals(101L, detail.getLongExtra("productId", -1));

        // Without a start page the tab opens on best offers.
        AppCompatActivity other = host(AppCompatActivity.class, new ProductFragment());
        // With no arguments at all, the tab opens on index 0.
        assertEquals(0, ((ViewPager) other.findViewById(R.id.vp_items_all)).getCurrentItem());
    }

    @Test
    public void webViewShowsItsTitleAndPageAndGoesBackInThePageFirst() {
        // The screen takes its title from "title" and the page to load from "URL".
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("title", "FAQ").putExtra("URL", "https://shop.example/faq");
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        assertEquals("FAQ", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://shop.example/faq", shadowOf(web).getLastLoadedUrl());
        // Two history entries leave the page one step to go back. The first back click goes back
        // inside the page, and the second finishes the activity.
        shadowOf(web).pushEntryToHistory("https://shop.example/faq");
        shadowOf(web).pushEntryToHistory("https://shop.example/faq/2");
        clickBack(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        clickBack(activity);
        assertTrue(activity.isFinishing());

        // Without extras, the title falls back to "MyPlatfo".
        SimpleWebViewActivity plain = Robolectric.buildActivity(SimpleWebViewActivity.class).setup().get();
        assertEquals("MyPlatfo", ((TextView) plain.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void shopsTabShowsShopsByStateAndAShopsDetail() {
        BaseActivity activity = host(BaseActivity.class, new ShopsFragment());
        // rvShop may not be inflated yet, so it is looked up and null-checked on every poll.
        waitUntil(() -> activity.findViewById(R.id.rvShop) != null && ((RecyclerView) activity.findViewById(R.id.rvShop)).getChildCount() == 2);
        TabLayout states = activity.findViewById(R.id.tlState);
        RecyclerView shops = activity.findViewById(R.id.rvShop);
        assertEquals(2, states.getTabCount());
        // The second state tab holds a single shop.
        states.getTabAt(1).select();
        waitUntil(() -> shops.getChildCount() == 1 && text(shops.getChildAt(0), R.id.tvShopItemName).equals("Mandalay Store"));
        shops.getChildAt(0).performClick();
        // Tapping a shop moves vpShop to page 1, the detail page.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.vpShop)).getCurrentItem() == 1);
        assertEquals("Mandalay Store", ((TextView) activity.findViewById(R.id.tvShopName)).getText().toString());
    }

    @Test
    public void notificationsListAndATappedOnesDetail() {
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        // The list is polled until all three notifications are laid out.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Summer sale", text(list.getChildAt(0), R.id.tvRowTitle));
        // Tapping the third row opens a dialog whose message begins with that notification's text.
        list.getChildAt(2).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.message).startsWith("Free delivery in Yangon"));
    }

    @Test
    public void contactsCallWriteAndOpenTheirLinks() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Five contacts are listed, but only the first three are tapped, and each must start a
        // view of its own URI.
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals("Phone", text(list.getChildAt(0), R.id.tvRowTitle));
        String[] expected = {"tel:09123000111", "mailto:help@shop.example", "https://facebook.com/shop.example"};
        for (int i = 0; i < expected.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(expected[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void dialogsConfirmAndOpenTheUpdate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda set the flag, since a lambda can't assign a local
        // variable.
        boolean[] confirmed = {false};
        new ConfirmDialog("Oops!", "Do you want to exit?", true, () -> confirmed[0] = true)
                .show(activity.getSupportFragmentManager(), "dialog");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the button before the flag is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);

        UpdateDialog update = new UpdateDialog();
        update.setChangelog(new UpdateRequiredInfo(1, true, "New version", "Faster", "1", "Android", "2.0", "https://shop.example/app.apk"));
        update.show(activity.getSupportFragmentManager(), "updateRequired");
        // The dialog must be showing, not just created, before its buttons and text are read.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is built as "Version " + the version, a newline, then the changelog text.
        assertEquals("Version 2.0\nFaster", text(shown.getWindow().getDecorView(), android.R.id.message));
        shown.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button starts a view of the download link held in the update info.
        assertEquals("https://shop.example/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensShowWhenTheServerCannotBeReached() {
        // The base URL is pointed at a local port before the contacts screen is built, and the
        // screen must show the unreachable message.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        waitForMessage(Robolectric.buildActivity(ContactActivity.class).setup().get(), "Cannot reach the server");
    }
}
