package shop.app.core.presentation.holder

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.myplatfo.data.dataobject.models.PaymentType

/** A payment type row: its name, checked when it is the chosen one. */
class PaymentTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onPaymentTypeSelected(data: PaymentType, view: View?)
    }

    fun bind(data: PaymentType, checked: Boolean) {
        (itemView as CheckedTextView).run {
            text = data.name
            isChecked = checked
        }
    }
}
