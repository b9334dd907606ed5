/*
 * A click listener that sends any click to the activity's back handling.
 */
package app.main.core.presentation.activities

import android.app.Activity
import android.view.View

class ShopBackListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
