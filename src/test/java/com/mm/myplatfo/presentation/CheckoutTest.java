/*
 * Drives the cart and checkout screens under Robolectric against the test server in ServerRule,
 * with one customer logged in before each test. Cart lines are added through the API service from
 * Koin rather than through the UI. The screen under test is then built and polled with
 * ServerRule.waitUntil until its asynchronous loads settle. The checkout tests share receiverStep
 * and paymentStep, which build CheckOutActivity from a list of cart ids and walk it forward, so a
 * later test starts from a filled-in receiver step. The view helpers read text and row counts
 * without failing when a view is absent.
 */
package com.mm.myplatfo.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.utils.CustomerSession;
import app.mobile.client.ui.fragments.CartFragment;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.requests.AddToCartRequest;
import com.mm.myplatfo.data.dataobject.requests.OrderDetailRequest;
import com.mm.myplatfo.data.network.APIService;
import com.mm.myplatfo.presentation.activities.CheckOutActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Fetched from Koin in logIn. It is used to add cart lines and to check what the server
     * stored.
     */
    private APIService api;
    /**
     * Id of the customer the rule logged in; every cart request is made for this customer.
     */
    private long customerId;

    /**
     * Runs before every test, so each test starts with a logged-in customer and a fresh api
     * handle.
     */
    @Before
    public void logIn() {
        api = KoinJavaComponent.get(APIService.class);
        customerId = server.login().getCustomerId();
    }

    /**
     * Adds one unit of the item for the logged-in customer and blocks until the server answers. It
     * returns the new cart line's id, which checkout later receives in its "cart ids" extra.
     */
    private long addToCart(long itemId) {
        return api.getAddToCartApi(new AddToCartRequest(itemId, customerId, "", 1)).blockingGet().getData().getCartId();
    }

    /**
     * Searches the view tree depth first for any TextView whose text equals the string exactly; a
     * partial match does not count. A view that is not a ViewGroup ends the search on that branch.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Gives an empty string instead of throwing when the id is not in the current layout, so
     * waitUntil conditions can be polled before the fragment has inflated.
     */
    private static String text(AppCompatActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Counts attached child rows, not adapter items, and gives 0 when the list is absent, as it is
     * after going back from the payment step.
     */
    private static int rows(AppCompatActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null ? 0 : list.getChildCount();
    }

    /**
     * Id of the current destination in the activity's nav host, used to tell which checkout step
     * is showing.
     */
    private static int destination(AppCompatActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * CartFragment is hosted in a bare AppCompatActivity; commitNow attaches it and builds its
     * views before returning, so callers can look them up at once.
     */
    private AppCompatActivity cartTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CartFragment()).commitNow();
        return host;
    }

    @Test
    public void cartListsChangesRemovesAndChecksOut() {
        // The shirt line's cart id is kept because it is the only line left to check out at the
        // end.
        long shirt = addToCart(1011);
        addToCart(1021);
        AppCompatActivity host = cartTab();
        RecyclerView lines = host.findViewById(R.id.rv_cart);
        // Two lines at 12,000 and 25,000 give the expected total of 37,000.
        ServerRule.waitUntil(() -> lines.getChildCount() == 2 && text(host, R.id.tv_total).equals("37,000 Ks"));
        assertTrue(shows(lines, "12,000 Ks") && shows(lines, "25,000 Ks"));

        // Adding one to the first line takes it to quantity 2, so 2 × 12,000 = 24,000 and the
        // total becomes 24,000 + 25,000 = 49,000.
        lines.getChildAt(0).findViewById(R.id.btn_add).performClick();
        ServerRule.waitUntil(() -> text(host, R.id.tv_total).equals("49,000 Ks"));
        assertTrue(shows(lines, "24,000 Ks") && shows(lines, "2"));

        // Removing the 25,000 line leaves only the shirt line, so the total drops to 24,000 and
        // the session's cart count drops to 1.
        lines.getChildAt(1).findViewById(R.id.btn_remove).performClick();
        ServerRule.waitUntil(() -> lines.getChildCount() == 1 && text(host, R.id.tv_total).equals("24,000 Ks"));
        assertEquals(1, KoinJavaComponent.get(CustomerSession.class).getCartCount());

        // Checkout hands the remaining cart ids to CheckOutActivity as an ArrayList under "cart
        // ids". The removed line must not be in that list.
        host.findViewById(R.id.btn_checkout).performClick();
        Intent checkout = shadowOf(host).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList(shirt)), checkout.getSerializableExtra("cart ids"));
    }

    @Test
    public void cartRefusalsAreShownAndChangeNothing() {
        // A single line at quantity 1.
        addToCart(1012);
        AppCompatActivity host = cartTab();
        RecyclerView lines = host.findViewById(R.id.rv_cart);
        ServerRule.waitUntil(() -> lines.getChildCount() == 1);
        // Reducing below 1 is refused with a message rather than removing the line.
        lines.getChildAt(0).findViewById(R.id.btn_reduce).performClick();
        ServerRule.waitUntil(() -> shows(host.getWindow().getDecorView(), "Quantity cannot be less than 1"));
        // Six units are asked for in all, one more than the stock of 5. The last add is refused
        // and the total stays at 60,000, which is five units at 12,000 each.
        for (int i = 0; i < 5; i++) lines.getChildAt(0).findViewById(R.id.btn_add).performClick();
        ServerRule.waitUntil(() -> shows(host.getWindow().getDecorView(), "Only 5 of Cotton T-Shirt left in stock")
                && text(host, R.id.tv_total).equals("60,000 Ks"));
    }

    /**
     * Starts CheckOutActivity directly with one fresh cart line for item 1031, as the cart screen
     * would, so the test skips the cart UI.
     */
    private AppCompatActivity receiverStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckOutActivity.class)
                .putExtra("cart ids", new ArrayList<>(Arrays.asList(addToCart(1031))));
        return Robolectric.buildActivity(CheckOutActivity.class, intent).setup().get();
    }

    /**
     * Fills the receiver step with the default township and an address, moves on, and returns once
     * the two payment types are listed.
     */
    private AppCompatActivity paymentStep() {
        AppCompatActivity activity = receiverStep();
        // The address is typed only after the township spinner holds its two entries, so the step
        // has finished loading first.
        ServerRule.waitUntil(() -> ((Spinner) activity.findViewById(R.id.sp_receiver_township)).getCount() == 2);
        ((TextView) activity.findViewById(R.id.et_address)).setText("No. 5, Main Road");
        activity.findViewById(R.id.btn_next).performClick();
        ServerRule.waitUntil(() -> rows(activity, R.id.rv_payment_type) == 2);
        return activity;
    }

    @Test
    public void receiverStepLoadsPlacesLimitsPointsAndRequiresAddress() {
        AppCompatActivity activity = receiverStep();
        Spinner cities = activity.findViewById(R.id.sp_receiver_city);
        Spinner townships = activity.findViewById(R.id.sp_receiver_township);
        // Four cities and two townships load from the server for the default selection.
        ServerRule.waitUntil(() -> cities.getCount() == 4 && townships.getCount() == 2);
        assertEquals("City", text(activity, R.id.tv_receiver_city));
        // Picking the third city reloads the township list. Its size is still 2, so the check
        // waits for a name from the new list.
        cities.setSelection(2);
        ServerRule.waitUntil(() -> townships.getCount() == 2 && shows(townships, "Chanayethazan"));

        TextView points = activity.findViewById(R.id.et_points);
        // The text is set again on every poll because the limit arrives asynchronously. Once it
        // applies, an entry of 5000 is cut down to the 1500 the screen allows.
        ServerRule.waitUntil(() -> {
            points.setText("5000");
            return points.getText().toString().equals("1500");
        });

        // Without an address the step shows a message and navigation stays on the receiver step.
        activity.findViewById(R.id.btn_next).performClick();
        ServerRule.waitUntil(() -> shows(activity.getWindow().getDecorView(), "Please enter the delivery address"));
        assertEquals(R.id.receiverInfoFragment, destination(activity));

        ((TextView) activity.findViewById(R.id.et_address)).setText("No. 5, Main Road");
        // With an address, next moves to the payment step, and the step indicator marks payment in
        // the primary colour and bold.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(R.id.paymentInfoFragment, destination(activity));
        TextView payment = activity.findViewById(R.id.lbl_payment);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), payment.getCurrentTextColor());
        assertEquals(Typeface.BOLD, payment.getTypeface().getStyle());
    }

    @Test
    public void paymentStepShowsLinesChoosesTypeGoesBackAndConfirms() {
        AppCompatActivity activity = paymentStep();
        RecyclerView types = activity.findViewById(R.id.rv_payment_type);
        // The order summary lists the cart line, and the receiver text joins the typed address
        // with the default township and city.
        assertTrue(shows(activity.findViewById(R.id.rv_order_cart), "Fast Charger 20W"));
        assertTrue(text(activity, R.id.tv_customer_info).contains("No. 5, Main Road, Kamayut, Yangon"));

        // Next with no payment type chosen is refused with a message.
        activity.findViewById(R.id.btn_next).performClick();
        ServerRule.waitUntil(() -> shows(activity.getWindow().getDecorView(), "Please choose a payment type"));

        // The types act as a single choice: checking the second clears the first.
        types.getChildAt(0).performClick();
        types.getChildAt(1).performClick();
        ServerRule.waitUntil(() -> !((CheckedTextView) types.getChildAt(0)).isChecked());
        assertTrue(((CheckedTextView) types.getChildAt(1)).isChecked());

        // Going back tears down the payment list and greys the payment label. Coming forward again
        // rebuilds the list with the earlier choice still checked.
        activity.findViewById(R.id.btn_previous).performClick();
        ServerRule.waitUntil(() -> rows(activity, R.id.rv_payment_type) == 0);
        assertEquals(R.id.receiverInfoFragment, destination(activity));
        assertEquals(ContextCompat.getColor(activity, R.color.colorGray), ((TextView) activity.findViewById(R.id.lbl_payment)).getCurrentTextColor());
        activity.findViewById(R.id.btn_next).performClick();
        ServerRule.waitUntil(() -> rows(activity, R.id.rv_payment_type) == 2);
        RecyclerView typesAgain = activity.findViewById(R.id.rv_payment_type);
        assertTrue(((CheckedTextView) typesAgain.getChildAt(1)).isChecked());
        // Choosing the first type and confirming places the order, which the server then reports
        // as the customer's one active order.
        typesAgain.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        ServerRule.waitUntil(() -> destination(activity) == R.id.orderSuccessFragment);
        assertEquals(1, api.getAllActiveOrder().blockingGet().getData().getOrderResponses().size());
    }

    @Test
    public void successStepShowsOrderRatesItAndFinishes() {
        // Confirms an order with the first payment type.
        AppCompatActivity activity = paymentStep();
        ((RecyclerView) activity.findViewById(R.id.rv_payment_type)).getChildAt(0).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // Once loaded, the success step shows the new order's number and its Pending status, with
        // the progress overlay hidden.
        ServerRule.waitUntil(() -> text(activity, R.id.tv_order_no).equals("ORD10002") && text(activity, R.id.tv_order_status).equals("Pending"));
        assertTrue(shows(activity.findViewById(R.id.rv_order_cart), "Fast Charger 20W"));
        assertEquals(View.GONE, activity.findViewById(R.id.container_progress).getVisibility());

        // A single ACTION_UP at 70% of the bar's width sets the rating; the test expects the
        // server to store 4 points for order 2.
        View stars = activity.findViewById(R.id.rb_rating);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        ServerRule.waitUntil(() -> api.getOrderDetail(new OrderDetailRequest(2)).blockingGet().getData().getRatingPoint() == 4);

        // Next on the success step finishes the activity.
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(activity.isFinishing());
    }
}
