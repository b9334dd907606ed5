/*
 * Keeps the product-type list for its screen as LiveData, together with the Rx pieces that can
 * feed it. ProductTypeSubscriber passes each wrapped list to a ProductTypeSetter, which sets it on
 * the MutableLiveData it wraps, and ProductTypeSchedulers applies onMainThread to any upstream.
 * The view model starts no request itself: whatever holds productTypeListData writes it.
 */
package shop.app.main.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.ProductType
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import shop.app.main.domain.usecase.producttype.ProductTypeUseCase

/** Holds the product types; the screen writes productTypeListData and observes productTypeList, one LiveData. */
class ProductTypeViewModel(@JvmField val productTypeUseCase: ProductTypeUseCase) : RxViewModel() {
    @JvmField
    val productTypeListData = MutableLiveData<DataWrapper<List<ProductType>>>()
    @JvmField
    val productTypeList: LiveData<DataWrapper<List<ProductType>>> = productTypeListData
}

object ProductTypeSchedulers : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> = upstream.onMainThread()
}

class ProductTypeSetter(private val data: MutableLiveData<DataWrapper<List<ProductType>>>) : (DataWrapper<List<ProductType>>) -> Unit {
    override fun invoke(value: DataWrapper<List<ProductType>>) = data.setValue(value)
}

/**
 * As an Rx Consumer it lets subscribe take the setter. Each emission replaces the whole wrapped
 * list rather than adding to it.
 */
class ProductTypeSubscriber(private val setter: ProductTypeSetter) : Consumer<DataWrapper<List<ProductType>>> {
    override fun accept(value: DataWrapper<List<ProductType>>) = setter(value)
}
