/*
 * Shows a Material Snackbar built from the given view, text and duration, adding an action button
 * and a lifecycle callback only when they are supplied; the class holds no state.
 */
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


import java.util.ArrayList;

public class SnackbarUtils {

    public static void show(View rootView, String text, int duration, String actionButtonTitle, View.OnClickListener action, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        Snackbar snackbar = Snackbar.make(rootView, text, duration);
        // The action is attached only when both the title and the listener are non-null, so
        // passing either one as null gives a Snackbar with no button.
        if (actionButtonTitle != null && action != null) snackbar.setAction(actionButtonTitle, action);
        if (callback != null) snackbar.addCallback(callback);
        snackbar.show();
    }
}
