/*
 * Callbacks a wish-list row sends: open a product, or remove it.
 */
package shop.app.core.ui.delegates

import com.mm.myplatfo.data.dataobject.models.WishedProduct

interface WishListItemDelegate {
    fun openProductDetail(productId: Long)
    fun removeFromWishList(data: WishedProduct, position: Int)
}
