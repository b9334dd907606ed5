/*
 * Starts a link share and relays Facebook's result. The system path opens a chooser and reports
 * nothing back. The Facebook path registers a callback on the lazily created callback manager and
 * forwards success, cancel or error to the Listener and the ShareCallback, each only if set.
 */
package app.core.platform.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

/**
 * Shares a link: through the system chooser to every app, or through Facebook's share dialog,
 * whose result comes back through the callback manager to the screen's listener.
 */
class ShareManager(private val activity: Activity) {

    interface Listener {
        fun onShareSuccess(result: Sharer.Result)
        fun onShareCancelled()
        fun onShareError(error: FacebookException)
    }

    interface ShareCallback {
        fun onShared(result: Sharer.Result)
        fun onError(error: FacebookException)
        fun onCancel()
    }

    /**
     * Created on first access. The activity must pass its activity results to this manager for the
     * registered dialog callback to run.
     */
    @JvmField
    val callbackManager: Lazy<CallbackManager> = lazy { CallbackManager.Factory.create() }

    private var listener: Listener? = null
    private var shareCallback: ShareCallback? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setShareCallback(callback: ShareCallback) {
        shareCallback = callback
    }

    fun share(url: String?, allPlatforms: Boolean) {
        if (allPlatforms) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            // A null chooser title leaves the system default in place, and nothing is reported to
            // either receiver on this path.
            activity.startActivity(Intent.createChooser(send, null))
            return
        }
        // Each call builds a new dialog and registers a fresh callback, so results go to whichever
        // receivers are set when they arrive.
        val dialog = ShareDialog(activity)
        dialog.registerCallback(callbackManager.value, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                listener?.onShareSuccess(result)
                shareCallback?.onShared(result)
            }

            override fun onCancel() {
                listener?.onShareCancelled()
                shareCallback?.onCancel()
            }

            override fun onError(error: FacebookException) {
                listener?.onShareError(error)
                shareCallback?.onError(error)
            }
        })
        dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build())
    }
}
