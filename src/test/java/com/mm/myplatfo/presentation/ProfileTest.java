/*
 * Tests the profile tab and the profile editing screen against the rule's test server. The tab
 * test checks the logged-in user's name, the two screens its buttons open, and the order list
 * child fragment that the tabs swap between active and past. The editing tests open
 * ProfileDetailActivity and wait for its township list. They then change the state, pick a photo
 * from the gallery or the camera, and either save or fail validation. Results are checked in the
 * view model's temporary user detail, the customer session and what the server stored.
 */
package com.mm.myplatfo.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData;
import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.data.dataobject.models.UserDetail;
import com.mm.myplatfo.data.dataobject.requests.UserDetailRequest;
import com.mm.myplatfo.data.network.APIService;
import com.mm.myplatfo.presentation.activities.ProfileDetailActivity;
import com.mm.myplatfo.presentation.activities.WishListActivity;
import com.mm.myplatfo.presentation.fragments.OrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.main.core.utils.CustomerSession;
import app.mobile.client.ui.fragments.ProfileFragment;
import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A 4 × 4 ARGB bitmap compressed to PNG. The quality of 100 is ignored because PNG is
     * lossless. Under native graphics mode the bytes form a real PNG image.
     */
    private static byte[] photo() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * Assumes the spinner's selected item is a SimpleSpinnerData and returns its name.
     */
    private static String selected(Activity activity, int spinner) {
        return ((SimpleSpinnerData) ((Spinner) activity.findViewById(spinner)).getSelectedItem()).getName();
    }

    /** Like ServerRule.waitUntil, but lets the clock run too, so the spinners lay out and report their choice. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds, each advancing the main looper's clock by 50 ms and sleeping 25
        // ms of real time for background work. The wait gives up after 5 s of looper time, and the
        // final assert turns a timeout into a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns only after the township adapter holds the two entries of the default city, so the
     * spinners are filled before a test reads or changes them.
     */
    private static ProfileDetailActivity openProfile() {
        ProfileDetailActivity activity = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        ServerRule.waitUntil(() -> activity.getTownshipAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void profileTabShowsTheUserAndLeadsToProfileAndOrders() {
        // Login comes first so the fragment shows that user's name.
        server.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        assertEquals("Aung Aung", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());

        // Each button starts an activity. getNextStartedActivity consumes the intent it returns,
        // so each check reads its own intent.
        host.findViewById(R.id.btn_edit_profile).performClick();
        assertEquals(ProfileDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.btn_wish_list).performClick();
        assertEquals(WishListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The orders area is a child fragment committed asynchronously, so pending transactions
        // are run before it is looked up in fl_orders.
        profile.getChildFragmentManager().executePendingTransactions();
        Bundle orders = profile.getChildFragmentManager().findFragmentById(R.id.fl_orders).getArguments();
        assertEquals(OrderListFragment.OrderType.ACTIVE, orders.getSerializable("order type"));
        TabLayout tabs = host.findViewById(R.id.tl_orders);
        // Selecting the second tab replaces it with a past-orders list.
        tabs.getTabAt(1).select();
        profile.getChildFragmentManager().executePendingTransactions();
        orders = profile.getChildFragmentManager().findFragmentById(R.id.fl_orders).getArguments();
        assertEquals(OrderListFragment.OrderType.PAST, orders.getSerializable("order type"));
    }

    @Test
    public void profileLoadsChangesAndSaves() throws Exception {
        User user = server.login();
        ProfileDetailActivity activity = openProfile();
        assertEquals("Aung Aung", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        // The spinners start on the user's saved state, city and township.
        assertEquals("Yangon Region", selected(activity, R.id.sp_receiver_state));
        assertEquals("Yangon", selected(activity, R.id.sp_receiver_city));
        assertEquals("Kamayut", selected(activity, R.id.sp_receiver_township));

        ((Spinner) activity.findViewById(R.id.sp_receiver_state)).setSelection(1);
        // Choosing the second state cascades: the city and township follow, ending on Mandalay and
        // Chanayethazan with township id 4 in the temporary detail. settle runs the clock so the
        // spinners' selection callbacks fire.
        settle(() -> activity.getViewModel().tempUserDetail.getTownshipId() == 4L);
        assertEquals("Mandalay", selected(activity, R.id.sp_receiver_city));
        assertEquals("Chanayethazan", selected(activity, R.id.sp_receiver_township));

        // The gallery button asks for content with ACTION_GET_CONTENT. The test answers with a
        // content Uri whose stream the shadow resolver serves as the PNG, and expects the read
        // bytes in the temporary detail.
        activity.findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://gallery/photo/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(activity.getViewModel().tempUserDetail.getProfileImageData());

        ((EditText) activity.findViewById(R.id.et_name)).setText("Aung Min");
        ((EditText) activity.findViewById(R.id.et_address)).setText("No. 5, 78th Street");
        // Confirming saves to the server and updates the session user. The test waits on the
        // session, then checks the server copy, whose image must differ from the one at login.
        activity.findViewById(R.id.btn_confirm).performClick();
        CustomerSession session = KoinJavaComponent.get(CustomerSession.class);
        ServerRule.waitUntil(() -> "Aung Min".equals(session.getUser().getName()));
        UserDetail saved = KoinJavaComponent.get(APIService.class).getUserDetail(new UserDetailRequest(user.getCustomerId())).blockingGet().getData();
        assertEquals("Aung Min", saved.getName());
        assertEquals("No. 5, 78th Street", saved.getAddress());
        assertEquals(4, saved.getTownshipId());
        assertNotEquals(user.getProfileImageUrl(), saved.getImage());
    }

    @Test
    public void cameraPhotoAndFieldValidation() throws Exception {
        server.login();
        ProfileDetailActivity activity = openProfile();
        // The camera intent carries the output Uri in EXTRA_OUTPUT. The test writes the PNG to
        // images/profile.jpg under the cache directory and returns RESULT_OK with no data. It then
        // expects the activity to keep that Uri and to hold image bytes.
        activity.findViewById(R.id.iv_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(activity.getCacheDir(), "images/profile.jpg").toPath(), photo());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(output, activity.getViewModel().tempUserDetail.getProfileImageUri());
        assertNotNull(activity.getViewModel().tempUserDetail.getProfileImageData());

        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        // A blank name is refused with a snackbar message.
        activity.findViewById(R.id.btn_confirm).performClick();
        ServerRule.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please enter your name", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // isFieldValid treats whitespace-only input as empty, and the failed check leaves the view
        // model's messageState unset.
        assertFalse(activity.isFieldValid("  ", R.string.error_name_required));
        assertNull(activity.getViewModel().messageState.getValue());
    }
}
