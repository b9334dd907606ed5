/*
 * Provides the category screen's data path. Two use cases turn API calls into Observables, and
 * toScreen converts their responses into DataWrapper values with a loading value first. The setter
 * and consumer classes then write those values into LiveData. CategoryViewModel only holds that
 * LiveData; nothing in it subscribes.
 */
package app.core.platform.domain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.onMainThread
import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.MainCategoryList
import com.mm.myplatfo.data.dataobject.models.SubCategoryList
import com.mm.myplatfo.data.dataobject.requests.SubCategoryRequest
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

class LoadMainCategoryUseCase(private val api: APIService) {
    /**
     * toObservable lets the call be composed with the ObservableTransformer objects below.
     */
    fun execute(): Observable<BaseDataResponse<MainCategoryList>> = api.mainCategories.toObservable()
}

class LoadSubCategoriesUseCase(private val api: APIService) {
    fun execute(mainCategoryId: Long): Observable<BaseDataResponse<SubCategoryList>> =
        api.getSubCategories(SubCategoryRequest(mainCategoryId)).toObservable()
}

/**
 * The categories screen's data: the screen writes mainCategoriesVO / subCategoryVO and observes
 * mainCategoriesData / subCategoriesData, the same LiveData under each pair of names.
 */
class CategoryViewModel(
    @JvmField val loadMainCategoryUseCase: LoadMainCategoryUseCase,
    @JvmField val loadSubCategoriesUseCase: LoadSubCategoriesUseCase
) : RxViewModel() {
    @JvmField
    val mainCategoriesVO = MutableLiveData<DataWrapper<MainCategoryList>>()
    @JvmField
    val mainCategoriesData: LiveData<DataWrapper<MainCategoryList>> = mainCategoriesVO
    @JvmField
    val subCategoryVO = MutableLiveData<DataWrapper<SubCategoryList>>()
    @JvmField
    val subCategoriesData: LiveData<DataWrapper<SubCategoryList>> = subCategoryVO
}

/** The response step and threading of a category call, with loading first. */
private fun <T : Any> Observable<BaseDataResponse<T>>.toScreen(): Observable<DataWrapper<T>> =
    map { it.toDataWrapper(it.data) }.onErrorReturn { it.toDataWrapper() }.onMainThread().startWith(DataWrapper(true, null, null))

/**
 * Through toScreen, a call yields DataWrapper(true, null, null) first and then one wrapper per
 * response. A failed call yields the loading value and then an error wrapper built from the
 * throwable, and the stream still ends normally. Because startWith sits after onMainThread, the
 * loading value is emitted on the subscribing thread during subscription.
 */
object MainCategoriesTransformer : ObservableTransformer<BaseDataResponse<MainCategoryList>, DataWrapper<MainCategoryList>> {
    override fun apply(upstream: Observable<BaseDataResponse<MainCategoryList>>) = upstream.toScreen()
}

object SubCategoriesTransformer : ObservableTransformer<BaseDataResponse<SubCategoryList>, DataWrapper<SubCategoryList>> {
    override fun apply(upstream: Observable<BaseDataResponse<SubCategoryList>>) = upstream.toScreen()
}

/**
 * setValue is synchronous and allowed only on the main thread, so the subscription must start
 * there for the loading value to be accepted.
 */
class MainCategoriesVOSetter(private val data: MutableLiveData<DataWrapper<MainCategoryList>>) : (DataWrapper<MainCategoryList>) -> Unit {
    override fun invoke(value: DataWrapper<MainCategoryList>) = data.setValue(value)
}

class SubCategoryVOSetter(private val data: MutableLiveData<DataWrapper<SubCategoryList>>) : (DataWrapper<SubCategoryList>) -> Unit {
    override fun invoke(value: DataWrapper<SubCategoryList>) = data.setValue(value)
}

/**
 * Adapts a Kotlin function to Rx's Consumer, so either setter can be passed to subscribe.
 */
class CategoryConsumer<T>(private val setter: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = setter(value)
}
