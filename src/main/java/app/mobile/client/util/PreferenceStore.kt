/*
 * Opens the app's private preferences file by name from the held context.
 */
package app.mobile.client.util

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(private val context: Context) {

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
}
