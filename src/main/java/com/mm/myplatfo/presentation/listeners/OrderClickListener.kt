/*
 * Receives the tapped order and the view that was tapped, which may be null.
 */
package com.mm.myplatfo.presentation.listeners

import android.view.View
import com.mm.myplatfo.data.dataobject.models.Order

interface OrderClickListener {
    fun onOrderClick(data: Order, view: View?)
}
