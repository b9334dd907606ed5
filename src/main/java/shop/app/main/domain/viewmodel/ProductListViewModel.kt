/*
 * Holds the product list screens' LiveData and the small Rx adapters that move a reply into it.
 * getProductsByBrand builds a request from the brand id and page number, calls the use case's api,
 * maps the reply through asDataWrapper and sets each result on viewState. The subscription is
 * registered with addDisposable. ProductListSubscriber hands each value to a ProductListSetter,
 * which sets it on the MutableLiveData it was built with, and ProductListSchedulers applies
 * onMainThread to any upstream.
 */
package shop.app.main.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.ProductListByBrand
import com.mm.myplatfo.data.dataobject.models.ProductListByProductType
import com.mm.myplatfo.data.dataobject.requests.ProductByBrandRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import shop.app.main.domain.usecase.productlist.ProductListUseCase

/**
 * Pages of products by type (written to productListData, observed as productList: one
 * LiveData) and by brand (viewState).
 */
class ProductListViewModel(@JvmField val productListUseCase: ProductListUseCase) : RxViewModel() {
    @JvmField
    val productListData = MutableLiveData<DataWrapper<ProductListByProductType>>()
    @JvmField
    val productList: LiveData<DataWrapper<ProductListByProductType>> = productListData
    val viewState = MutableLiveData<DataWrapper<ProductListByBrand>>()

    fun getProductsByBrand(brandId: Long, currentPage: Int) {
        val request = ProductByBrandRequest(brandId, currentPage)
        // Each call adds one more disposable to the RxViewModel. Since every emission goes
        // straight to setValue, a later reply replaces viewState whichever page it belongs to.
        addDisposable(productListUseCase.api.getProductsByBrand(request).asDataWrapper().subscribe(viewState::setValue))
    }
}

object ProductListSchedulers : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> = upstream.onMainThread()
}

class ProductListSetter(private val data: MutableLiveData<DataWrapper<ProductListByProductType>>) : (DataWrapper<ProductListByProductType>) -> Unit {
    override fun invoke(value: DataWrapper<ProductListByProductType>) = data.setValue(value)
}

/**
 * Wraps the setter as an Rx Consumer, so a stream of type pages can subscribe with it directly.
 */
class ProductListSubscriber(private val setter: ProductListSetter) : Consumer<DataWrapper<ProductListByProductType>> {
    override fun accept(value: DataWrapper<ProductListByProductType>) = setter(value)
}
