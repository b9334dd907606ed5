package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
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
}
