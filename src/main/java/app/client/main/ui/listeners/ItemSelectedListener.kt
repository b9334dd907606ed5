package app.client.main.ui.listeners

import android.view.View
import android.widget.AdapterView

/** Passes the position a spinner selects on to onItemSelected. */
class ItemSelectedListener(private val onItemSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onItemSelected.invoke(position)

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
