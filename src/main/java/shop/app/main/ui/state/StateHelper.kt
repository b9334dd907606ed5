package shop.app.main.ui.state

import com.mm.myplatfo.presentation.activities.ProductListByProductTypeActivity
import shop.app.main.ui.activity.ProductListStates

/** The list screen's state; the screen only creates it. */
class StateHelper(private val activity: ProductListByProductTypeActivity, var state: ProductListStates)
