package app.main.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts other apps for a screen: the dialer with a number; the screens start maps through context.
 */
class ImageLoaderHelper(@JvmField val context: Context) {

    fun startDialer(phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }
}
