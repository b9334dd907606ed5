package shop.app.core.ui.delegates

import com.mm.myplatfo.data.dataobject.models.ProductType

/** What a product-type row does when tapped. */
interface ProductTypeDelegate {
    fun openProductList(data: ProductType)
}
