package shop.app.main.ui.listener

import shop.app.core.ui.delegates.ProductTypeDelegate

/** The product-type screen: it opens the list of the tapped type. */
interface ProductTypeView : ProductTypeDelegate
