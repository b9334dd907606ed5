/*
 * Checks that the splash screen routes to sign-in without a session and to the main screen after
 * the rule's login().
 */
package com.mm.myplatfo.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mm.myplatfo.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds a fresh splash on each call and advances the main looper by a second so its delayed
     * navigation runs, then returns the class name of the started activity.
     */
    private String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashLeadsToSignInWithoutASessionAndToMainWithOne() {
        assertEquals(AuthenticationActivity.class.getName(), nextScreen());
        // The login between the two calls is what changes the second splash's destination.
        server.login();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
