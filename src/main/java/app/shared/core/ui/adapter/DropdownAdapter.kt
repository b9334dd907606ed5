package app.shared.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData

/**
 * A spinner's list of id/name entries; the selected item is the entry itself.
 */
class DropdownAdapter(private val context: Context) : BaseAdapter() {
    private var items: List<SimpleSpinnerData> = emptyList()

    fun setItems(list: List<SimpleSpinnerData>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = items[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = items[position].name
        return view
    }
}
