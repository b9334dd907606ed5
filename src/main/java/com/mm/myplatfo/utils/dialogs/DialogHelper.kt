/*
 * Opens a date picker that starts on today's date and hands the chosen date to onDatePicked.
 */
package com.mm.myplatfo.utils.dialogs

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/** A date picker that hands the chosen date to its callback. */
class DialogHelper(private val context: Context?, private val onDatePicked: (Date) -> Unit) {

    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The !! needs a non-null context when the picker is shown.
        DatePickerDialog(context!!, { _, year, month, day ->
            calendar.set(year, month, day)
            // Only year, month and day are changed, so the delivered Date keeps the current time
            // of day.
            onDatePicked(calendar.time)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }
}
