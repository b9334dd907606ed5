package com.mm.myplatfo.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Dates as the date fields show them and as the order history request sends them. */
class DateFormatHelper {

    fun displayFormat() = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    fun toRequestDate(displayDate: String): String? =
        displayFormat().parse(displayDate)?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
}
