/*
 * Listeners and LiveData observers for the product-type screen and for the list of one type's
 * products. Both back listeners pass the click to the activity's onBackPressed.
 * ProductTypeObserver hands each wrapper to render with a block that replaces the type adapter's
 * items. ProductListObserver first sets the refresh flag from the wrapper's loading state. Its
 * render block then records whether more pages remain and appends the page's products to the
 * result adapter.
 */
package shop.app.main.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import app.client.core.presentation.activity.render
import app.client.core.presentation.adapter.SearchResultAdapter
import com.mm.myplatfo.data.dataobject.models.ProductListByProductType
import com.mm.myplatfo.data.dataobject.models.ProductType
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ProductListByProductTypeActivity
import com.mm.myplatfo.presentation.activities.ProductTypeActivity
import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter

class ProductTypeBackClickListener(private val activity: ProductTypeActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}

class ProductListBackClickListener(private val activity: ProductListByProductTypeActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.onBackPressed()
}

/** Fills the product-type list. */
class ProductTypeObserver<T : List<ProductType>>(private val host: ProductTypeActivity) : Observer<DataWrapper<T>> {
    /**
     * The cast requires the host's adapter value to be a ProductTypeAdapter; any other type throws
     * ClassCastException.
     */
    override fun onChanged(wrapper: DataWrapper<T>?) = host.render(wrapper) { (host.adapter.value as ProductTypeAdapter).setItems(it) }
}

/** Appends each page of a type's products and keeps the screen's paging state. */
class ProductListObserver<T : ProductListByProductType>(private val host: ProductListByProductTypeActivity) : Observer<DataWrapper<T>> {
    override fun onChanged(wrapper: DataWrapper<T>?) {
        // This runs before render, so the flag follows every wrapper even if render runs no block.
        // A null wrapper clears it, because null == true is false.
        host.isRefreshing = wrapper?.isLoading == true
        host.render(wrapper) {
            // hasNextPage is the negation of isLastPageLoaded: a page flagged as last gives false,
            // and any other page gives true.
            host.hasNextPage = !it.isLastPageLoaded
            (host.productAdapter.value as SearchResultAdapter).addItems(it.productList)
        }
    }
}

enum class ProductListStates { DEFAULT }
