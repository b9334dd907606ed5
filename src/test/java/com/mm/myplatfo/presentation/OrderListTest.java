/*
 * Exercises the order list fragment in its active and past modes, hosted in a bare activity with
 * the mode passed as the "order type" argument. Orders are created straight through the API
 * service. The list is then loaded, refreshed or filtered by date and checked against the server's
 * answers. The active test also follows a row into OrderDetailActivity. The past test drives the
 * date pickers and the search button, including a refused range where the end comes before the
 * start.
 */
package com.mm.myplatfo.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.requests.AddToCartRequest;
import com.mm.myplatfo.data.dataobject.requests.OrderConfirmRequest;
import com.mm.myplatfo.data.network.APIService;
import com.mm.myplatfo.presentation.activities.OrderDetailActivity;
import com.mm.myplatfo.presentation.fragments.OrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The mode is set as an argument before commitNow, which attaches the fragment and builds its
     * views before returning.
     */
    private AppCompatActivity host(OrderListFragment.OrderType type) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListFragment fragment = new OrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("order type", type);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Adds one unit of item 1011 and confirms that single line as an order with payment code
     * "COD", which the detail screen later shows as Cash on Delivery.
     */
    private void placeOrder(long customerId) {
        APIService api = KoinJavaComponent.get(APIService.class);
        long cartId = api.getAddToCartApi(new AddToCartRequest(1011, customerId, "", 1)).blockingGet().getData().getCartId();
        api.confirmOrder(new OrderConfirmRequest(Collections.singletonList(cartId), "COD", 1, "No. 12, Pyay Road", null, 0L, 0L, 0)).blockingGet();
    }

    /**
     * Has no fallback for a missing view, so it is only called on views already loaded.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * DatePickerDialog counts months from zero, as Calendar.MONTH does, so the calendar fields
     * pass straight through. Idling the main looper afterwards lets the dialog's date callback
     * update the field.
     */
    private static void pickDate(AppCompatActivity activity, int field, Calendar date) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void activeOrdersRefreshAndOpenTheDetail() throws Exception {
        long customerId = server.login().getCustomerId();
        placeOrder(customerId);
        AppCompatActivity activity = host(OrderListFragment.OrderType.ACTIVE);
        RecyclerView list = activity.findViewById(R.id.rv_order_cart);
        ServerRule.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The date filter is hidden in active mode.
        assertEquals(View.GONE, activity.findViewById(R.id.etStartDate).getVisibility());

        // The second order only appears after a refresh.
        placeOrder(customerId);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.sfOrderHistory);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh stands in for a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Both the adapter and the laid-out rows must reach 2 before row 0 is read; the top row is
        // expected to be ORD10003.
        ServerRule.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("ORD10003", text(list.getChildAt(0), R.id.tv_order_no));

        // Tapping a row starts OrderDetailActivity. The captured intent is used to build that
        // activity, which loads the same order with its one item.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ServerRule.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_order_no).equals("ORD10003"));
        LinearLayout items = detail.findViewById(R.id.ll_order_items);
        assertEquals(1, items.getChildCount());
        assertEquals("Pending · Cash on Delivery", text(detail.getWindow().getDecorView(), R.id.tv_order_status));
    }

    @Test
    public void pastOrdersBetweenThePickedDates() {
        server.login();
        AppCompatActivity activity = host(OrderListFragment.OrderType.PAST);
        // Dates are shown as day/month/year, and the start field defaults to one month before
        // today.
        SimpleDateFormat display = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        assertEquals(display.format(monthAgo.getTime()), text(activity.getWindow().getDecorView(), R.id.etStartDate));
        RecyclerView list = activity.findViewById(R.id.rv_order_cart);
        // The default range holds one past order.
        ServerRule.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        // With the end date moved to ten days ago, the search is expected to return no orders.
        pickDate(activity, R.id.etEndDate, tenDaysAgo);
        assertEquals(display.format(tenDaysAgo.getTime()), text(activity.getWindow().getDecorView(), R.id.etEndDate));
        activity.findViewById(R.id.mcv_search).performClick();
        ServerRule.waitUntil(() -> list.getAdapter().getItemCount() == 0);

        // Moving the start to today puts it after the end date, so the search is refused with a
        // snackbar message.
        pickDate(activity, R.id.etStartDate, Calendar.getInstance());
        activity.findViewById(R.id.mcv_search).performClick();
        ServerRule.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("The end date is before the start date", text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
    }
}
