/*
 * Starts MainActivity as a logged-in user with a cart count of 2 stored in the "myplatfo_pref"
 * preferences, then drives its bottom tabs, drawer, deep links, language switch, update notice,
 * session expiry and options menu. Fragments are read from fragment_container through tab(), and
 * started screens are read from Robolectric's queue of started intents. Each
 * getNextStartedActivity call takes the next intent off that queue, so assertions must follow the
 * order in which the activity starts them. Waits go through ServerRule.waitUntil because much of
 * the activity's work is asynchronous.
 */
package com.mm.myplatfo.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.app_locale.MyApplication;
import com.mm.myplatfo.data.dataobject.requests.LogOutRequest;
import com.mm.myplatfo.data.network.APIService;
import com.mm.myplatfo.presentation.fragments.ProductFragment;

import org.junit.Rule;
import org.koin.java.KoinJavaComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.mobile.client.ui.fragments.ProfileFragment;
import app.mobile.client.ui.fragments.ArticleFragment;
import app.mobile.client.ui.fragments.CartFragment;
import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity start(Intent intent) {
        // Logs in and stores the cart count before the activity is built, so the first badge shows
        // 2. commit() writes synchronously, unlike apply().
        server.login();
        RuntimeEnvironment.getApplication().getSharedPreferences("myplatfo_pref", 0).edit().putInt("cart_count", 2).commit();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment tab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homeRowsTabsBadgeAndBack() {
        // The "selected_view" extra picks the tab shown first, here the profile tab.
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("selected_view", R.id.navigation_profile));
        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationView);
        assertTrue(tab(activity) instanceof ProfileFragment);
        assertEquals(2, tabs.getBadge(R.id.navigation_cart).getNumber());
        // The badge follows later changes to "cart_count" while the activity runs: 2 becomes 5
        // without a restart.
        activity.getSharedPreferences("myplatfo_pref", 0).edit().putInt("cart_count", 5).commit();
        ServerRule.waitUntil(() -> tabs.getBadge(R.id.navigation_cart).getNumber() == 5);

        tabs.setSelectedItemId(R.id.navigation_cart);
        ServerRule.waitUntil(() -> tab(activity) instanceof CartFragment);
        // Back from the cart tab returns to the profile tab shown before it, rather than leaving
        // the activity.
        activity.onBackPressed();
        ServerRule.waitUntil(() -> tab(activity) instanceof ProfileFragment);

        tabs.setSelectedItemId(R.id.navigation_article);
        ServerRule.waitUntil(() -> tab(activity) instanceof ArticleFragment);
        tabs.setSelectedItemId(R.id.navigation_home);
        // The home rows load asynchronously, so the test waits until the best-offer row has at
        // least one child.
        ServerRule.waitUntil(() -> activity.findViewById(R.id.rvBestOffer) != null
                && ((RecyclerView) activity.findViewById(R.id.rvBestOffer)).getChildCount() > 0);
        // rows and screens are parallel arrays: clicking the first child of rows[i] must start
        // screens[i].
        int[] rows = {R.id.rvBestOffer, R.id.rvCategory, R.id.rvBrand, R.id.rvProductType};
        Class<?>[] screens = {ProductDetailActivity.class, CategoryActivity.class, ProductListByBrandActivity.class, ProductListByProductTypeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ((RecyclerView) activity.findViewById(rows[i])).getChildAt(0).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.tvSeeAllProductType).performClick();
        assertEquals(ProductTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvSeeAllBrand).performClick();
        // Only the "type" extra is checked here, not which activity the brands link starts.
        assertEquals(SimpleActivity.Type.BRANDS, shadowOf(activity).getNextStartedActivity().getSerializableExtra("type"));
        ImageView banner = (ImageView) ((RecyclerView) activity.findViewById(R.id.rvBanner)).getChildAt(0);
        // The banner counts as loaded once its drawable is set and it has been laid out with a
        // positive height.
        ServerRule.waitUntil(() -> banner.getDrawable() != null);
        assertTrue(banner.getHeight() > 0);

        activity.findViewById(R.id.tvSeeAllHotItem).performClick();
        // "See all" for hot items switches to the product tab, passing HOT_ITEM under "start
        // dest", and the bottom bar selects that tab too.
        ServerRule.waitUntil(() -> tab(activity) instanceof ProductFragment);
        assertEquals(ProductFragment.StartDest.HOT_ITEM, tab(activity).getArguments().getSerializable("start dest"));
        assertEquals(R.id.navigation_product, tabs.getSelectedItemId());
    }

    @Test
    public void drawerPagesHeaderAndLogout() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        NavigationView drawer = activity.findViewById(R.id.nav_view_drawer);
        // The drawer header shows the name of the user that server.login() returns.
        assertEquals(server.login().getName(), ((TextView) drawer.getHeaderView(0).findViewById(R.id.nav_header_textView)).getText().toString());
        // The about and FAQ checks below run only after getCustomerSupport is non-null.
        ServerRule.waitUntil(() -> activity.getCustomerSupport() != null);

        drawer.getMenu().performIdentifierAction(R.id.navigation_about_us, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.example/about", about.getStringExtra("URL"));
        assertEquals("About us", about.getStringExtra("title"));
        drawer.getMenu().performIdentifierAction(R.id.navigation_faq, 0);
        assertEquals("https://shop.example/faq", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_cart);
        drawer.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        drawer.getMenu().performIdentifierAction(R.id.navigation_contact_us, 0);
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.navigation_shops, 0);
        assertEquals(ShopListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout asks for confirmation. Its positive button leads to SplashActivity and clears the
        // "session" flag.
        drawer.getMenu().performIdentifierAction(R.id.navigation_logout, 0);
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getSharedPreferences("myplatfo_pref", 0).getBoolean("session", false));
    }

    @Test
    public void deepLinksOpenArticleOrProduct() {
        // A link with a prdId segment opens the product with its numeric id, 101, as a long
        // "productId" extra.
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/share/prdId/101")));
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(101L, product.getLongExtra("productId", 0));

        MainActivity other = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/share/artId/7"))).setup().get();
        // An artId link opens the article with id 7 and also selects the article tab.
        assertEquals(7L, shadowOf(other).getNextStartedActivity().getLongExtra("article", 0));
        assertEquals(R.id.navigation_article, ((BottomNavigationView) other.findViewById(R.id.bottomNavigationView)).getSelectedItemId());

        // AppLinkHandlingActivity forwards the same links and then finishes.
        AppLinkHandlingActivity router = Robolectric.buildActivity(AppLinkHandlingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/share/artId/7"))).setup().get();
        assertEquals(7L, shadowOf(router).getNextStartedActivity().getLongExtra("article", 0));
        assertTrue(router.isFinishing());
        router = Robolectric.buildActivity(AppLinkHandlingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/share/prdId/101"))).setup().get();
        assertEquals(101L, shadowOf(router).getNextStartedActivity().getLongExtra("productId", 0));

        // A link with no numeric id opens the detail as one without a segment does; a link with
        // neither marker opens nothing and the router closes.
        Uri query = Uri.parse("https://shop.example/share/prdId?id=101");
        other = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, query)).setup().get();
        // The default of -1 proves the extra is present and set to 0, since an id in the query
        // string is not read.
        assertEquals(0L, shadowOf(other).getNextStartedActivity().getLongExtra("productId", -1));
        router = Robolectric.buildActivity(AppLinkHandlingActivity.class, new Intent(Intent.ACTION_VIEW, query)).setup().get();
        assertEquals(0L, shadowOf(router).getNextStartedActivity().getLongExtra("productId", -1));
        router = Robolectric.buildActivity(AppLinkHandlingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/share/shop/3"))).setup().get();
        // A link with neither marker starts nothing.
        assertNull(shadowOf(router).getNextStartedActivity());
        assertTrue(router.isFinishing());
    }

    @Test
    public void languageSwitchRestartsOnTheSameTab() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("selected_view", R.id.navigation_cart));
        Spinner spinner = ((NavigationView) activity.findViewById(R.id.nav_view_drawer)).getHeaderView(0).findViewById(R.id.nav_language_spinner);
        // Selecting position 0 starts no activity; position 1 restarts the activity and stores
        // "en" as the language.
        spinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart intent carries the current tab under "last", so the restarted activity
        // reopens the cart tab.
        assertEquals(R.id.navigation_cart, restart.getIntExtra("last", 0));
        assertEquals("en", activity.getSharedPreferences("myplatfo_pref", 0).getString("language_key", null));
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The rebuilt activity runs with the stored language applied to its resources.
        assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
        assertTrue(tab(restarted) instanceof CartFragment);
    }

    @Test
    public void aNewerVersionShowsTheUpdateOncePerProcess() {
        // versionChecked is a static on the application class, so it is reset here in case an
        // earlier activity in this process already set it.
        MyApplication.versionChecked = false;
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View update = activity.findViewById(R.id.btnViewUpdateDetail);
        ServerRule.waitUntil(() -> update.getVisibility() == View.VISIBLE);
        update.performClick();
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's message names the newer version that the server reports.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("1.2.0"));

        // A second MainActivity in the same process finds the version already checked and keeps
        // the update button hidden.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, again.findViewById(R.id.btnViewUpdateDetail).getVisibility());
    }

    @Test
    public void anExpiredSessionStartsAgainFromTheSplash() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Logs the session out on the server behind the activity's back. The next tab switch must
        // then send the app to SplashActivity and clear the local "session" flag.
        KoinJavaComponent.get(APIService.class).getLogoutApi(new LogOutRequest(0)).blockingGet();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_cart);
        ServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getSharedPreferences("myplatfo_pref", 0).getBoolean("session", false));
    }

    @Test
    public void optionsMenuOpensSearchAndNotifications() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Both options-menu items start their screens straight away, with no wait needed.
        shadowOf(activity).clickMenuItem(R.id.navigation_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.navigation_noti);
        assertEquals(NotificationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
