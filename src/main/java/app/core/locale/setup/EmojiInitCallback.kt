/*
 * Logs the outcome of EmojiCompat's initialization: an info line on success, and an error line
 * with the throwable on failure.
 */
package app.core.locale.setup

import android.util.Log
import androidx.emoji2.text.EmojiCompat

class EmojiInitCallback : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        Log.i("EmojiCompat", "EmojiCompat initialized")
    }

    override fun onFailed(throwable: Throwable?) {
        Log.e("EmojiCompat", "EmojiCompat initialization failed", throwable)
    }
}
