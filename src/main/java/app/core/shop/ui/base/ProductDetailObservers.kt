package app.core.shop.ui.base

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.myplatfo.data.dataobject.models.CartItemCreated
import com.mm.myplatfo.data.dataobject.models.ProductDetail
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ProductDetailActivity
import mm.com.remax.R

/** The product detail screen's tabs, by position. */
object ProductTabs {
    const val OVERVIEW = 0
}

/** The loaded product: its items as thumbnails, the first one shown, the heart as wished. */
class ProductDetailObserver<T : DataWrapper<ProductDetail>>(private val activity: ProductDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        activity.showLoading(result.isLoading)
        if (result.isLoading) return
        val detail = result.data ?: return activity.showMessage(result.logMessage.orEmpty())
        activity.productDetail = detail
        activity.getProductItemAdapter().items = detail.itemDetails
        activity.getProductItemAdapter().notifyDataSetChanged()
        activity.selectedItem = detail.itemDetails[ProductDetailActivity.DEFAULT_INDEX]
        activity.showProductDetail(activity.selectedItem)
        activity.findCachedViewById(R.id.iv_favourite)?.isSelected = detail.isWished()
    }
}

/** The customer's wish list, when it is loaded: the heart shows whether this product is in it. */
class WishListObserver<T : DataWrapper<AllWishListResponse>>(private val activity: ProductDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        val wished = result.data?.wishItemList ?: return
        activity.findCachedViewById(R.id.iv_favourite)?.isSelected = wished.any { it.productId == activity.productDetail?.id }
    }
}

/** The favourite toggle: progress in place of the heart, then the heart as the server left it. */
class FavoriteToggleObserver<T : DataWrapper<WishStatus>>(private val activity: ProductDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        ProductDetailActivity.setWishListLoading(activity, result.isLoading)
        if (result.isLoading) return
        val status = result.data ?: return activity.showMessage(result.logMessage.orEmpty())
        activity.findCachedViewById(R.id.iv_favourite)?.isSelected = status.wishId != 0L
    }
}

/** Add to cart: the server's answer is shown. */
class AddToCartObserver<T : DataWrapper<CartItemCreated>>(private val activity: ProductDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        activity.showLoading(result.isLoading)
        if (!result.isLoading) activity.showMessage(result.logMessage.orEmpty())
    }
}

/** Photo tabs are dots: they carry no name. */
object PhotoTabNameFactory : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}

class NavigationClickListener(private val activity: ProductDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
