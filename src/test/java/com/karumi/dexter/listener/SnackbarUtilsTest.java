/*
 * Checks SnackbarUtils.show under Robolectric. When the given view sits inside a
 * CoordinatorLayout, the snackbar is added to that layout with the given text and action label. A
 * click on the action runs the action callback before the dismiss callback reports
 * DISMISS_EVENT_ACTION. When the view is a plain content view and there is no action or callback,
 * the snackbar goes into the activity's android.R.id.content frame. After each test the message
 * clock is run out and Koin is stopped.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.mm.myplatfo.ServerRule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    @After
    public void stopKoin() {
        // Runs out the showing message's time before Koin stops, so no snackbar is left as the
        // current one when the next test starts.
        ServerRule.letMessageTimeOut();
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Looks only at direct children and returns the first SnackbarLayout, or null when there is
     * none.
     */
    private static Snackbar.SnackbarLayout snackbarIn(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return (Snackbar.SnackbarLayout) parent.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsSnackbarInNearestCoordinatorOrContentFrame() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        View inCoordinator = new View(activity);
        coordinator.addView(inCoordinator);
        activity.setContentView(coordinator);
        List<String> events = new ArrayList<>();

        // LENGTH_INDEFINITE keeps the snackbar up until something dismisses it, so the only
        // dismiss event that can arrive is the one caused by the action click.
        SnackbarUtils.show(inCoordinator, "Saved", Snackbar.LENGTH_INDEFINITE, "Undo", v -> events.add("action"),
                new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        events.add("dismissed " + event);
                    }
                });
        // Showing the snackbar goes through the main looper, so the looper is idled before the
        // layout is searched.
        ShadowLooper.idleMainLooper();
        Snackbar.SnackbarLayout shown = snackbarIn(coordinator);
        assertEquals("Saved", ((TextView) shown.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        TextView action = shown.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", action.getText().toString());
        action.performClick();
        // The dismissal after the click also goes through the looper, so the looper is idled again
        // before the order of events is read.
        ShadowLooper.idleMainLooper();
        assertEquals("action", events.get(0));
        assertEquals("dismissed " + BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION, events.get(1));

        View plain = new View(activity);
        // Replacing the content view removes the coordinator, which leaves the content frame as
        // the parent the snackbar can find.
        activity.setContentView(plain);
        SnackbarUtils.show(plain, "Plain", Snackbar.LENGTH_SHORT, null, null, null);
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snackbar's parent is the content frame itself, because the plain View cannot hold
        // children.
        assertSame(content, snackbarIn(content).getParent());
    }
}
