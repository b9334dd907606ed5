/*
 * A screen that can display one chosen product item.
 */
package app.core.shop.ui.views

import com.mm.myplatfo.data.dataobject.responses.ProductItemDetail

interface ProductDetailView {
    fun showProductDetail(data: ProductItemDetail)
}
