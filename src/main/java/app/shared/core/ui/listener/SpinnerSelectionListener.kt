package app.shared.core.ui.listener

import android.view.View
import android.widget.AdapterView

/** Hands the selected position to the action; with skipFirst the spinner's first, automatic selection is ignored. */
class SpinnerSelectionListener @JvmOverloads constructor(
    private var skipFirst: Boolean = false,
    private val action: (Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (skipFirst) skipFirst = false else action(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
