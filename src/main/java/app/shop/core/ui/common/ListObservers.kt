package app.shop.core.ui.common

import androidx.lifecycle.Observer
import app.client.core.presentation.activity.render
import app.client.core.presentation.adapter.SearchResultAdapter
import app.main.core.presentation.activities.BaseActivity
import com.mm.myplatfo.data.dataobject.models.CartItemCreated
import com.mm.myplatfo.data.dataobject.models.ProductListByBrand
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ProductListByBrandActivity
import kotlinx.android.synthetic.main.activity_product_listing.*

/** Tells the result of adding a product to the cart (the server's "Added to cart"). */
class CartObserver<T : CartItemCreated>(private val host: BaseActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) = host.render(wrapper) { host.showMessage(wrapper?.logMessage.orEmpty()) }
}

/** Appends each page of a brand's products and keeps the screen's paging state. */
class ProductListObserver<T : ProductListByBrand>(private val host: ProductListByBrandActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) {
        host.loadingInProgress = wrapper?.isLoading == true
        host.render(wrapper) {
            host.isLastPage = it.isLastPageLoaded
            (host.rv_product.adapter as SearchResultAdapter).addItems(it.productList)
        }
    }
}

enum class HeaderType { BRAND }
