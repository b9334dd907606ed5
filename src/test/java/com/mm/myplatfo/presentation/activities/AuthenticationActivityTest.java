/*
 * Drives AuthenticationActivity under Robolectric against the ServerRule backend through several
 * flows: phone-and-password login and its validation messages, both Facebook login outcomes,
 * sign-up with OTP, a password reset and OTP login. Each test begins with open(), which
 * initialises the Facebook SDK and waits until the view model's Firebase token has finished
 * loading. A successful flow is detected by the activity finishing, and then by the user that
 * CustomerSession holds from Koin. Screens inside the nav host are reached by clicking and then
 * waiting for a view that only the next screen has.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import app.main.core.domain.viewmodel.AuthViewModel;
import app.main.core.ui.fragment.otp.OtpFragmentArgs;
import com.google.android.material.textfield.TextInputLayout;
import com.mm.myplatfo.data.dataobject.models.PhoneVerification;
import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.presentation.fragments.authentication.VerifyOtpFragment;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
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
        // setup() runs the activity through create, start and resume, so the login screen's views
        // exist when this returns.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Both checks are needed: the LiveData may first hold nothing, and then a loading value
        // whose data is not ready yet.
        waitUntil(() -> activity.getViewModel().firebaseToken.getValue() != null
                && !activity.getViewModel().firebaseToken.getValue().isLoading());
        return activity;
    }

    /**
     * Fills the two fields and presses login without waiting; callers wait for a message or for
     * the activity to finish.
     */
    private static void logIn(AuthenticationActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loadsTheTokenAndLogsTheSeededCustomerIn() {
        AuthenticationActivity activity = open();
        // The token the view model loaded must be the one FirebaseInstanceId reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), activity.getViewModel().firebaseToken.getValue().getData());
        logIn(activity, "09123456789", "secret123");
        // A successful login finishes the authentication screen, so waiting on isFinishing marks
        // the end of the async login.
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CustomerSession session = KoinJavaComponent.get(CustomerSession.class);
        assertEquals("09123456789", session.getUser().getPhoneNumber());
        // The login also writes a true "session" flag into the preference store.
        assertTrue(session.preferenceStore.getPreferences().getBoolean("session", false));
    }

    @Test
    public void missingFieldsAndAWrongPasswordShowTheirMessages() {
        AuthenticationActivity activity = open();
        // The three attempts check in turn an empty phone, an empty password and a wrong password,
        // each with its own message.
        logIn(activity, "", "secret123");
        waitForMessage(activity, "Phone number is required");
        logIn(activity, "09123456789", "");
        waitForMessage(activity, "Password is required");
        logIn(activity, "09123456789", "wrong1");
        waitForMessage(activity, "Wrong phone number or password");
        // None of the failed attempts may close the screen.
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first EditText under view, or null. The instanceof test
     * in the loop condition skips the loop for views that are not groups.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Finds the LoginFragment as the primary navigation fragment of the nav host's child manager
     * and calls FacebookLoginHandler.onSuccess on it directly. The userId in the token decides
     * which account the server sees.
     */
    private static void facebookResult(AuthenticationActivity activity, String userId) {
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The user id is the third constructor argument; the two tests below pass an id the
        // backend does not know and one it does.
        AccessToken token = new AccessToken("t", "000000000000000", userId, null, null, null, null, null, null, null);
        // what the SDK delivers after Facebook's login dialog
        new FacebookLoginHandler(login).onSuccess(new LoginResult(token, Collections.emptySet(), Collections.emptySet()));
    }

    @Test
    public void anUnknownFacebookAccountSignsUpWithAPhoneNumber() {
        AuthenticationActivity activity = open();
        // The sign-up takes the user's name from the current Profile; the assertion at the end of
        // this test compares it with the profile's full name.
        Profile.setCurrentProfile(new Profile("fb-42", "Ann", null, "Lee", "Ann Lee", null));
        facebookResult(activity, "fb-42");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The phone field in the dialog is reached by walking the decor view, not by an id.
        editText(dialog.getWindow().getDecorView()).setText("09111111111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("Ann Lee", KoinJavaComponent.get(CustomerSession.class).getUser().getName());
    }

    @Test
    public void aKnownFacebookAccountLogsIn() {
        AuthenticationActivity activity = open();
        // This id already belongs to an account, so no dialog appears and the stored user carries
        // that account's phone number.
        facebookResult(activity, "1002003004");
        waitUntil(activity::isFinishing);
        assertEquals("09987654321", KoinJavaComponent.get(CustomerSession.class).getUser().getPhoneNumber());
    }

    private static void type(AuthenticationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(AuthenticationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks and then waits until nextScreensView appears, so the navigation to the next screen
     * has finished before the caller goes on.
     */
    private static void click(AuthenticationActivity activity, int id, int nextScreensView) {
        activity.findViewById(id).performClick();
        waitUntil(() -> activity.findViewById(nextScreensView) != null);
    }

    /** Types each digit into the field that has the focus, starting in the first, and confirms. */
    private static void enterOtp(AuthenticationActivity activity, String otp) {
        // Each setText is applied to whatever view has focus at that moment, so the loop depends
        // on the OTP screen moving focus to the next box after each digit.
        activity.findViewById(R.id.etOtp1).requestFocus();
        for (char digit : otp.toCharArray()) ((EditText) activity.getWindow().getDecorView().findFocus()).setText(String.valueOf(digit));
        activity.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void signsUpWithTheOtpTheServerSends() {
        AuthenticationActivity activity = open();
        AuthViewModel viewModel = activity.getViewModel();
        // Register screen checks run in this order: name, then phone, then a password confirmation
        // that must match.
        click(activity, R.id.tv_register, R.id.btn_register);
        activity.findViewById(R.id.btn_register).performClick();
        waitForMessage(activity, "Please enter your name");
        type(activity, R.id.et_name, "May May");
        activity.findViewById(R.id.btn_register).performClick();
        waitForMessage(activity, "Phone number is required");
        type(activity, R.id.et_phone, "09222333444");
        type(activity, R.id.et_password, "secret789");
        type(activity, R.id.et_confirm_password, "secret780");
        activity.findViewById(R.id.btn_register).performClick();
        waitForMessage(activity, "Enter a password and the same again to confirm it");
        type(activity, R.id.et_confirm_password, "secret789");
        // Choosing female is what later shows up as gender 2 on the stored user.
        activity.findViewById(R.id.gender_female).performClick();
        // A valid registration moves to the OTP screen, which shows the phone number and a
        // countdown.
        click(activity, R.id.btn_register, R.id.tvRetryOtp);
        assertEquals("09222333444", text(activity, R.id.tvPhoneNumber));
        assertEquals(String.format("%02d:%02d", 5, 0), text(activity, R.id.tvTimer));
        // Advancing the main looper by 61 seconds takes the timer from 5:00 (300 s) to 239 s,
        // which shows as 03:59.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(String.format("%02d:%02d", 3, 59), text(activity, R.id.tvTimer));

        // The code from the first registration is kept so it can be entered after a resend, where
        // it must be refused.
        String first = viewModel.getRegisterState().getValue().getData().getOtpNo();
        activity.findViewById(R.id.tvRetryOtp).performClick();
        waitUntil(() -> viewModel.getRetryOtpLiveData().getValue().getData() != null);
        enterOtp(activity, first);
        waitForMessage(activity, "Invalid OTP");
        // After a sign-up resend the retry LiveData holds a User. After a login resend it holds a
        // PhoneVerification, so the cast depends on the flow.
        enterOtp(activity, ((User) viewModel.getRetryOtpLiveData().getValue().getData()).getOtpNo());
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        User user = KoinJavaComponent.get(CustomerSession.class).getUser();
        assertEquals("May May", user.getName());
        assertEquals(Integer.valueOf(2), user.getGender());
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheOtp() {
        AuthenticationActivity activity = open();
        type(activity, R.id.et_phone, "09123456789");
        // Forgot-password uses the number already typed into the login field and opens the OTP
        // screen.
        click(activity, R.id.tv_forget_password, R.id.tvRetryOtp);
        // The OTP to type comes from the phoneVerification LiveData that the forgot-password
        // request filled.
        enterOtp(activity, activity.getViewModel().getPhoneVerification().getValue().getData().getOtpNo());
        waitUntil(() -> activity.findViewById(R.id.container_password) != null);
        TextInputLayout password = activity.findViewById(R.id.container_password);
        TextInputLayout confirmation = activity.findViewById(R.id.container_confirm_password);
        // The password checks run on the click with no wait: an empty password sets the error on
        // the password layout.
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Password is required", password.getError().toString());
        type(activity, R.id.et_password, "newpass1");
        type(activity, R.id.et_password_confirm, "newpass2");
        activity.findViewById(R.id.btnConfirm).performClick();
        // With a password present its error is cleared, and the mismatch is reported on the
        // confirmation layout instead.
        assertNull(password.getError());
        assertEquals("Passwords do not match", confirmation.getError().toString());
        type(activity, R.id.et_password_confirm, "newpass1");
        activity.findViewById(R.id.btnConfirm).performClick();
        // After the reset message, logging in with the new password must succeed.
        waitForMessage(activity, "Your password has been changed. Please log in.");
        logIn(activity, "09123456789", "newpass1");
        waitUntil(activity::isFinishing);
    }

    @Test
    public void logsInWithAnOtpAfterAResend() {
        AuthenticationActivity activity = open();
        AuthViewModel viewModel = activity.getViewModel();
        // no screen opens the OTP login: these two lines stand for its caller
        viewModel.getOtpVerificationTempData().setPhoneNumber("09123456789");
        Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.verifyOtpFragment, new OtpFragmentArgs(VerifyOtpFragment.OtpType.LOGIN).toBundle());
        waitUntil(() -> activity.findViewById(R.id.tvRetryOtp) != null);
        // The resend happens before any code is entered, so the code typed is the one from the
        // resend response.
        activity.findViewById(R.id.tvRetryOtp).performClick();
        waitUntil(() -> viewModel.getRetryOtpLiveData().getValue().getData() != null);
        enterOtp(activity, ((PhoneVerification) viewModel.getRetryOtpLiveData().getValue().getData()).getOtpNo());
        waitUntil(activity::isFinishing);
        assertEquals("Aung Aung", KoinJavaComponent.get(CustomerSession.class).getUser().getName());
    }

    /**
     * Returns the toolbar's navigation button, which the Toolbar adds as an ImageButton child, or
     * null when the current screen shows none.
     */
    private static View upButton(AuthenticationActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    @Test
    public void upBackAndTheLoginLinkReturnFromRegisterToLogin() {
        AuthenticationActivity activity = open();
        // The login screen, as the start destination, shows no up button.
        assertNull(upButton(activity));
        click(activity, R.id.tv_register, R.id.btn_register);
        upButton(activity).performClick();
        waitUntil(() -> activity.findViewById(R.id.btn_login) != null);
        assertNull(upButton(activity));
        // From register, the login link returns to login just as the up button did.
        click(activity, R.id.tv_register, R.id.tv_login);
        click(activity, R.id.tv_login, R.id.btn_login);
        click(activity, R.id.tv_register, R.id.btn_register);
        // Back from register returns to login. A second back on login has nowhere to go and
        // finishes the activity.
        activity.onBackPressed();
        waitUntil(() -> activity.findViewById(R.id.btn_login) != null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
