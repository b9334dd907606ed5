/*
 * Two alert dialogs built as DialogFragments. One is a yes/no confirmation whose Yes calls back a
 * Listener; the other announces a newer version and opens its download link.
 */
package app.mobile.client.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo
import mm.com.remax.R

/** Asks to confirm; Yes calls the listener. When cancelable, No and back close it. */
class ConfirmDialog(
    private val title: String,
    private val message: String,
    private val cancelable: Boolean,
    private val listener: Listener
) : DialogFragment() {

    interface Listener {
        fun onConfirm()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment so that DialogFragment applies it to back presses and outside taps.
        // When it is false, no No button is added and Yes is the only way to close the dialog.
        isCancelable = cancelable
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.str_yes) { _, _ -> listener.onConfirm() }
        // A null click listener means No just dismisses the dialog.
        if (cancelable) builder.setNegativeButton(R.string.str_no, null)
        return builder.create()
    }
}

/** The newer version the server offers: its title, version and changes; Update opens its download link. */
class UpdateDialog : DialogFragment() {
    var changelog: UpdateRequiredInfo? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // changelog has to be set before the dialog is shown, because it is read here when the
        // dialog is created.
        val info = changelog!!
        return AlertDialog.Builder(requireContext())
            .setTitle(info.title ?: getString(R.string.str_update_available))
            .setMessage(getString(R.string.str_update_version, info.version.orEmpty(), info.description.orEmpty()))
            .setPositiveButton(R.string.str_update) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadURL)))
            }
            .setNegativeButton(R.string.str_later, null)
            .create()
    }
}
