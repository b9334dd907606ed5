package app.shared.core.util

import android.app.Activity
import android.view.View

/** Runs the given action for the activity on a click. */
class ActionClickListener(private val activity: Activity, private val action: (Activity) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action(activity)
}
