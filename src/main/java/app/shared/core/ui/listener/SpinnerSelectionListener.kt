package app.shared.core.ui.listener

import android.view.View
import android.widget.AdapterView

/**
 * Hands a picked position to the action. With skipFirst (the default) the first selection, the one
 * the spinner makes itself when its list arrives, is let pass: that list's follow-up is loaded with it.
 */
class SpinnerSelectionListener @JvmOverloads constructor(
    private var skipFirst: Boolean = true,
    private val action: (Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (skipFirst) skipFirst = false else action(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
