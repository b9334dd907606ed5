package app.shop.core.ui.header

import android.content.Context
import app.shop.core.ui.common.HeaderType

/** The header of a product list, made by the brand screen for its kind. */
class HeaderAdapter(private val context: Context, val type: HeaderType)
