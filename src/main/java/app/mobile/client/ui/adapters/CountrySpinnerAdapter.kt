/*
 * Shows each label in the platform's dropdown item layout with its flag beside it, both in the
 * closed spinner and in its open list.
 */
package app.mobile.client.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** Language labels, each with its flag. */
class CountrySpinnerAdapter(context: Context, labels: List<String>, private val flags: List<Int>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, labels) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getDropDownView(position, convertView, parent), position)

    /**
     * The item's root must be a TextView, and flags must have an entry for every label position.
     * flags[position] is a drawable resource id drawn at the start, and the 0s leave the other
     * sides empty.
     */
    private fun withFlag(view: View, position: Int) = view.apply {
        (this as TextView).setCompoundDrawablesWithIntrinsicBounds(flags[position], 0, 0, 0)
    }
}
