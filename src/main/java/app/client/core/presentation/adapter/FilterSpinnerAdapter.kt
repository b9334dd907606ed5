/*
 * Backs a spinner with a list of named items. setItems swaps the whole list and redraws it. Both
 * the closed view and the drop-down rows show each item's name in the platform's simple spinner
 * text layouts.
 */
package app.client.core.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

/** Spinner rows of named items; an item's id is its row id. */
class FilterSpinnerAdapter(private val context: Context) : BaseAdapter() {
    private val items = mutableListOf<SimpleSpinnerData>()

    fun setItems(list: List<SimpleSpinnerData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when no item has that id.
     */
    fun getPositionById(id: Long) = items.indexOfFirst { it.id == id }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = items[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
        row(android.R.layout.simple_spinner_item, position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?) =
        row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent)

    private fun row(layout: Int, position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is. Both platform layouts are plain text views, which the
        // cast below relies on.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        (view as TextView).text = items[position].name
        return view
    }
}
