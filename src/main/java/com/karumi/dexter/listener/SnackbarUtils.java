package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import g.f.a.d.z.o;
import g.f.a.d.z.p;

import java.util.ArrayList;

/**
 * Builds a Snackbar from the nearest CoordinatorLayout or content frame above rootView and hands
 * it to the shared queue in the same call.
 */
public class SnackbarUtils {

    /**
     * Throws IllegalArgumentException when neither rootView nor any ancestor is a
     * CoordinatorLayout or FrameLayout; callback may be null.
     */
    public static void show(View rootView, String text, int duration, String actionButtonTitle, View.OnClickListener action, BaseTransientBottomBar.f<Snackbar> callback) {
        ViewGroup parent = null;
        View view = rootView;
        final int[] LAYOUT_ATTRS = Snackbar.t;
        // A CoordinatorLayout or the android.R.id.content frame ends the walk. Any other
        // FrameLayout is kept as a fallback, and one higher up replaces it.
        do {
            if (view instanceof CoordinatorLayout) {
                // We have found the CoordinatorLayout, use it
                parent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) view;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    parent = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent2 = view.getParent();
                // A parent that is not a View ends the loop, so the walk stops at the top of the
                // hierarchy.
                view = parent2 instanceof View ? (View) parent2 : null;
            }
        } while (view != null);

        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final TypedArray a = parent.getContext().obtainStyledAttributes(LAYOUT_ATTRS);
        // The newer include layout is chosen only when both attributes resolve; -1 marks an
        // attribute that is missing.
        final int snackbarLayoutId = a.getResourceId(0, -1);
        final int snackbarActionLayoutId = a.getResourceId(1, -1);
        // The TypedArray is recycled once both ids are read, so nothing may read from it after
        // this line.
        a.recycle();
        boolean hasSnackbarIncludeLayout = (snackbarLayoutId != -1 && snackbarActionLayoutId != -1);
        final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(hasSnackbarIncludeLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);

        Snackbar snackbar = new Snackbar(parent, content, content);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
        snackbar.e = duration;
        // An empty title hides the action view and clears its listener. A null title or a null
        // listener leaves the action view as inflated.
        boolean hasAction = actionButtonTitle != null && action != null;
        if (hasAction) {
            TextView tv = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            final CharSequence actionTextCs = actionButtonTitle;
            final View.OnClickListener actionListener = action;

            if (!TextUtils.isEmpty(actionTextCs)) {
                snackbar.s = true;
                tv.setVisibility(View.VISIBLE);
                tv.setText(actionTextCs);

                tv.setOnClickListener(new o(snackbar, actionListener));
            } else {
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                snackbar.s = false;
            }
        }

        if (callback != null) {
            if (snackbar.l == null) {
                snackbar.l = new ArrayList<>();
            }
            snackbar.l.add(callback);
        }

        //show snackbar
        int duration1 = snackbar.i();
        final p.b record = snackbar.n;
        final p snackbarManager = p.b();
        // The whole check-and-update sequence runs under one lock, so it cannot interleave with
        // another show call.
        synchronized (snackbarManager.a) {
            if (snackbarManager.c(record)) {
                // Means that the callback is already in the queue. We'll just update the duration
                snackbarManager.c.b = duration1;

                // If this is the Snackbar currently being shown, call re-schedule it's
                // timeout
                snackbarManager.b.removeCallbacksAndMessages(snackbarManager.c);
                snackbarManager.g(snackbarManager.c);
                // Returning here skips the queueing below for a record that matched the first
                // check.
                return;
            }

            if (snackbarManager.d(record)) {
                // We'll just update the duration
                snackbarManager.d.b = duration1;
            } else {
                // Else, we need to create a new record and queue it
                snackbarManager.d = new p.c(duration1, record);
            }

            if (snackbarManager.c == null || !snackbarManager.a(snackbarManager.c, 4)) {
                // If we currently don't have a snackbar, or we're prioritising the next
                // one, show it, else we'll wait for the current one to finish
                snackbarManager.c = null;
                snackbarManager.h();
            }
        }
    }
}
