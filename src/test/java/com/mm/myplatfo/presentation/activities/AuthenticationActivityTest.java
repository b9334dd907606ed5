package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.mm.myplatfo.presentation.fragments.authentication.LoginFragment;
import app.client.main.ui.fragments.auth.FacebookLoginHandler;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mm.myplatfo.ServerRule;
import app.main.core.utils.CustomerSession;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private AuthenticationActivity open() {
        // the SDK's init provider is not run here
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitUntil(() -> activity.getViewModel().firebaseToken.getValue() != null
                && !activity.getViewModel().firebaseToken.getValue().isLoading());
        return activity;
    }

    private static void logIn(AuthenticationActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loadsTheTokenAndLogsTheSeededCustomerIn() {
        AuthenticationActivity activity = open();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), activity.getViewModel().firebaseToken.getValue().getData());
        logIn(activity, "09123456789", "secret123");
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CustomerSession session = KoinJavaComponent.get(CustomerSession.class);
        assertEquals("09123456789", session.getUser().getPhoneNumber());
        assertTrue(session.preferenceStore.getPreferences().getBoolean("session", false));
    }

    @Test
    public void missingFieldsAndAWrongPasswordShowTheirMessages() {
        AuthenticationActivity activity = open();
        logIn(activity, "", "secret123");
        waitForMessage(activity, "Phone number is required");
        logIn(activity, "09123456789", "");
        waitForMessage(activity, "Password is required");
        logIn(activity, "09123456789", "wrong1");
        waitForMessage(activity, "Wrong phone number or password");
        assertFalse(activity.isFinishing());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anUnknownFacebookAccountSignsUpWithAPhoneNumber() {
        AuthenticationActivity activity = open();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        Profile.setCurrentProfile(new Profile("fb-42", "Ann", null, "Lee", "Ann Lee", null));
        AccessToken token = new AccessToken("t", "000000000000000", "fb-42", null, null, null, null, null, null, null);
        // what the SDK delivers after Facebook's login dialog
        new FacebookLoginHandler(login).onSuccess(new LoginResult(token, Collections.emptySet(), Collections.emptySet()));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("09111111111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("Ann Lee", KoinJavaComponent.get(CustomerSession.class).getUser().getName());
    }
}
