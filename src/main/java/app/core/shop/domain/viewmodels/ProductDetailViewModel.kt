/*
 * Holds the product detail screen's state: one LiveData exposed under two names and a disposable
 * container cleared with the view model. The mapper, subscriber and consumer classes are typed
 * around that same DataWrapper<ProductDetail>.
 */
package app.core.shop.domain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.shop.domain.usecases.product.LoadProductDetailUseCase
import app.main.core.utils.MainThreadTransformer
import app.main.core.utils.PostValue
import app.main.core.utils.PostValueConsumer
import com.mm.myplatfo.data.dataobject.models.ProductDetail
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.disposables.CompositeDisposable

/** The product detail screen's load; it posts to productDetailData, which the screen observes as state. */
class ProductDetailViewModel(@JvmField val loadProductDetailUseCase: LoadProductDetailUseCase) : ViewModel() {
    @JvmField
    val productDetailData = MutableLiveData<DataWrapper<ProductDetail>>()
    /**
     * This is the same object as productDetailData, typed as read-only for observers.
     */
    @JvmField
    val state: LiveData<DataWrapper<ProductDetail>> = productDetailData
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Disposes every tracked subscription when the view model is cleared, so a late result is not
     * posted afterwards.
     */
    override fun onCleared() = disposables.clear()
}

object ProductDetailMapper : MainThreadTransformer<ProductDetail>()

class ProductDetailSubscriber(liveData: MutableLiveData<DataWrapper<ProductDetail>>) : PostValue<DataWrapper<ProductDetail>>(liveData)

class ProductDetailConsumer(subscriber: ProductDetailSubscriber) : PostValueConsumer<DataWrapper<ProductDetail>>(subscriber)
