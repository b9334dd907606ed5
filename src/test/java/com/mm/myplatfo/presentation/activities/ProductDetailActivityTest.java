/*
 * Robolectric tests drive the product detail screen: each test opens it for a product id, polls
 * with waitUntil until loaded data reach the views, then asserts on views, started intents and
 * state read back through Koin. The open helper calls the ServerRule's login() before building the
 * activity, and the not-logged-in test builds it without that call. The helpers text, shows and
 * waitForMessage are package-level statics, so the other activity tests in this package reuse
 * them. Wish list and cart outcomes are checked against APIService and CustomerSession, not only
 * against what the screen shows.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.google.android.material.tabs.TabLayout;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.WishedProduct;
import com.mm.myplatfo.data.network.APIService;

import app.main.core.utils.CustomerSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Logs in before building the activity, so these screens always open with a session. setup()
     * takes the activity through create, start and resume before returning.
     */
    private ProductDetailActivity open(long productId) {
        server.login();
        Intent intent = ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), productId);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * Casts the found view to TextView, so an id naming another view type throws
     * ClassCastException, and an id missing from the layout throws NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth first and returns on the first TextView whose whole text equals
     * the given string, so "Shared" does not match "Shared!". Views that are neither TextView nor
     * ViewGroup count as no match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits for the message, then lets it time out: Snackbar's manager outlives the test. */
    static void waitForMessage(Activity activity, String message) {
        // Searching from the content root also covers views attached under it after the screen was
        // built, such as a message bar.
        View content = activity.findViewById(android.R.id.content);
        // First wait until the message is on screen.
        waitUntil(() -> shows(content, message));
        waitUntil(() -> {
            // Each poll advances the main looper by one second, so the message's display time runs
            // out within a few polls.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !shows(content, message);
        });
    }

    /**
     * blockingGet waits for the single response, so the list returned is what the API reports at
     * the moment of the call.
     */
    private static List<WishedProduct> wishes() {
        return KoinJavaComponent.get(APIService.class).getAllWishListApi().blockingGet().getData().getWishItemList();
    }

    @Test
    public void showsTheProductItsPhotosTabsAndTappedItem() {
        ProductDetailActivity activity = open(101);
        // The name is the first thing polled because the details arrive asynchronously after
        // setup.
        waitUntil(() -> text(activity, R.id.tv_item_name).equals("Cotton T-Shirt (M, White)"));
        assertEquals("12,000 Ks", text(activity, R.id.tv_promotion_price));
        TextView oldPrice = activity.findViewById(R.id.tv_old_price);
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        assertEquals("15,000 Ks", oldPrice.getText().toString());
        // The paint flags are a bit set, so the strike-through bit is tested with a mask rather
        // than with equality.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tl_large_image)).getTabCount());
        TabLayout tabs = activity.findViewById(R.id.tl_item);
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Product Detail", tabs.getTabAt(1).getText().toString());
        waitUntil(() -> shows(activity.findViewById(R.id.vp_items_all), "Breathable cotton with a relaxed fit."));

        RecyclerView thumbnails = activity.findViewById(R.id.tl_small_image);
        // tl_small_image is a RecyclerView of thumbnails, one for each item of product 101, and
        // there are two.
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        // Tapping the second thumbnail switches the shown item, and the name changes before the
        // looper is idled.
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Cotton T-Shirt (L, Black)", text(activity, R.id.tv_item_name));
        // The thumbnails' selection state is only checked after the main looper has run a second's
        // worth of pending work.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(thumbnails.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(thumbnails.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // The second item has no old price, so the struck-through price is hidden again.
        assertEquals(View.GONE, oldPrice.getVisibility());
        assertEquals(activity.selectedItem.getId(), 1012L);
    }

    @Test
    public void addsToCartAndTogglesTheFavourite() {
        ProductDetailActivity activity = open(101);
        // The buttons are only tapped once productDetail is set, so the actions run on a loaded
        // product.
        waitUntil(() -> activity.productDetail != null);
        activity.findViewById(R.id.containerAddToCart).performClick();
        waitForMessage(activity, "Added to cart");
        // The cart count is read from the CustomerSession bound in Koin, not from the screen.
        assertEquals(1, KoinJavaComponent.get(CustomerSession.class).getCartCount());

        View heart = activity.findViewById(R.id.iv_favourite);
        heart.performClick();
        // The progress bar shows as soon as the heart is tapped, before the request completes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressAddToWishList).getVisibility());
        // The heart becomes selected once the add request has finished.
        waitUntil(heart::isSelected);
        assertEquals(View.GONE, activity.findViewById(R.id.progressAddToWishList).getVisibility());
        assertEquals(Long.valueOf(101), wishes().get(0).getProductId());
        // A second tap on the selected heart removes the product, which empties the wish list on
        // the server.
        heart.performClick();
        waitUntil(() -> !heart.isSelected());
        assertTrue(wishes().isEmpty());
    }

    @Test
    public void sharesTheLinkToAllAppsOrThroughFacebook() {
        ProductDetailActivity activity = open(101);
        waitUntil(() -> activity.productDetail != null);
        activity.findViewById(R.id.ivShare).performClick();
        // getNextStartedActivity pops the next started intent, so each call sees a new one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the share link travels as
        // its EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shop.example/share/prdId/101", send.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook's dialog: the SDK is started and INTERNET granted as on an installed app
        activity.canShareAllPlatforms = false;
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity.findViewById(R.id.ivShare).performClick();
        // With canShareAllPlatforms false, the same tap starts FacebookActivity for a result
        // instead of starting a chooser.
        IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), dialog.intent.getComponent().getClassName());
        // The shared link sits in the "params" bundle inside the protocol method arguments.
        Bundle arguments = dialog.intent.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS);
        assertEquals("https://shop.example/share/prdId/101", arguments.getBundle("params").getString("link"));
        // the result Facebook's dialog would send back
        Intent result = NativeProtocol.createProtocolResultIntent(dialog.intent, new Bundle(), null);
        // receiveResult hands the result to the activity as if Facebook's dialog had returned
        // RESULT_OK, and the "Shared" message must follow.
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, result);
        waitForMessage(activity, "Shared");
    }

    @Test
    public void opensForAReaderWhoIsNotLoggedIn() {
        // Builds the activity directly without calling login(), so it runs with no session.
        Intent intent = ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_item_name).equals("Cotton T-Shirt (M, White)"));
    }

    @Test
    public void theServersErrorsShowAsMessages() {
        // Product 999 is unknown, so the error text is shown and the loading bar is hidden again.
        ProductDetailActivity unknown = open(999);
        waitForMessage(unknown, "Product not found");
        assertEquals(View.GONE, unknown.findViewById(R.id.default_progress_bar).getVisibility());

        // Product 104 is built directly, with whatever session the call above left in place.
        ProductDetailActivity cable = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 104)).setup().get();
        waitUntil(() -> cable.productDetail != null);
        // Product 104 has no old price, so that view stays hidden from the start.
        assertEquals(View.GONE, cable.findViewById(R.id.tv_old_price).getVisibility());
        RecyclerView thumbnails = cable.findViewById(R.id.tl_small_image);
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        cable.findViewById(R.id.containerAddToCart).performClick();
        // Adding the second item of product 104 fails with the server's out-of-stock message, and
        // the cart count stays at zero.
        waitForMessage(cable, "USB-C Cable is out of stock");
        assertEquals(0, KoinJavaComponent.get(CustomerSession.class).getCartCount());
    }
}
