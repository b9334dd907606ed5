package app.core.shop.ui.tabs

import app.core.shop.ui.base.ProductTabs
import com.mm.myplatfo.presentation.activities.ProductDetailActivity

/** Ties the product detail screen to its tabs. */
class ProductTabsHelper(val activity: ProductDetailActivity, val tabs: ProductTabs)
