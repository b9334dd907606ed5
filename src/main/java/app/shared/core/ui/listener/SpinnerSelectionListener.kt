package app.shared.core.ui.listener

import android.view.View
import android.widget.AdapterView

/** Hands a picked position to the action; with skipFirst it lets the first (programmatic) selection pass. */
class SpinnerSelectionListener @JvmOverloads constructor(
    private var skipFirst: Boolean = false,
    private val action: (Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (skipFirst) skipFirst = false else action(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
