package app.client.core.presentation.util

import android.view.View
import android.widget.AdapterView

/** Runs its action with the chosen position; the first call, the spinner's own initial pick, is skipped when asked. */
class SpinnerItemSelectListener @JvmOverloads constructor(private var skipFirst: Boolean = true, private val action: (Int) -> Unit) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (skipFirst) skipFirst = false else action(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
