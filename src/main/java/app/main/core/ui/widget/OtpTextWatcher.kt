package app.main.core.ui.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** An OTP field: a typed digit moves on to the next field, a deleted one back to the previous. */
class OtpTextWatcher(private val next: EditText?, private val current: EditText, private val previous: EditText?) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        (if (current.length() == 0) previous else next)?.requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
