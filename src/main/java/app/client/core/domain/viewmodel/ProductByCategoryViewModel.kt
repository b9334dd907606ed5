/*
 * Builds the streams behind the sub-category product list and writes their results into
 * productsByCategoryVO. ProductByCategoryUseCase requests one page. ProductByCategoryMapper wraps
 * a page without sort orders. SortingFilter and ProductsFlatMapper turn a loaded sort list into a
 * request for page 1 in its default order, and that request carries the list along. toScreen, used
 * by the mapper and by ProductsTransformer, replaces a failure with an error wrapper, passes the
 * stream through onMainThread and puts a data-less wrapper first. SortingSubscriber and
 * ProductsConsumer set the results on the live data, and FavouriteStatusViewModel sends wish-list
 * toggles.
 */
package app.client.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.usecase.LoadSortingUseCase
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import app.main.core.utils.onMainThread
import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.ProductListBySubCategory
import com.mm.myplatfo.data.dataobject.models.Sorting
import com.mm.myplatfo.data.dataobject.models.SortingList
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.requests.ProductByCategoryRequest
import com.mm.myplatfo.data.dataobject.requests.WishListRequest
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** A page of a sub category's products, with the sort orders when they came with it (the first page). */
data class CategoryProducts(val sortings: List<Sorting>?, val products: ProductListBySubCategory)

class ProductByCategoryUseCase(private val api: APIService) {
    /**
     * Sub category, order id and page go into one request, and the reply is converted to an
     * Observable so the RxJava operators below can chain onto it; failures are left for toScreen
     * to turn into wrappers.
     */
    fun getProducts(subCategoryId: Long, sortingType: Long, page: Int): Observable<BaseDataResponse<ProductListBySubCategory>> =
        api.getProductsByCategory(ProductByCategoryRequest(subCategoryId, sortingType, page)).toObservable()
}

/** The sub category's products: the screen writes and observes productsByCategoryVO. */
class ProductByCategoryViewModel(
    @JvmField val productByCategoryUseCase: ProductByCategoryUseCase,
    @JvmField val loadSortingUseCase: LoadSortingUseCase
) : RxViewModel() {
    @JvmField
    val productsByCategoryVO = MutableLiveData<DataWrapper<CategoryProducts>>()
}

/**
 * Order matters here. onErrorReturn sits first, so a failure travels on as an ordinary wrapper.
 * startWith comes last, so its data-less wrapper is emitted at subscription, on the subscribing
 * thread and ahead of the reply, without going through the onMainThread step.
 */
private fun <T : Any> Observable<DataWrapper<T>>.toScreen(): Observable<DataWrapper<T>> =
    onErrorReturn { it.toDataWrapper() }.onMainThread().startWith(DataWrapper(true, null, null))

object ProductByCategoryMapper : ObservableTransformer<BaseDataResponse<ProductListBySubCategory>, DataWrapper<CategoryProducts>> {
    // A reply without data still gives a wrapper, with null content. Pages wrapped here always
    // have null sortings, which tells ProductListObserver to leave the sort spinner as it is.
    override fun apply(upstream: Observable<BaseDataResponse<ProductListBySubCategory>>) =
        upstream.map { it.toDataWrapper(it.data?.let { page -> CategoryProducts(null, page) }) }.toScreen()
}

class ProductsLiveDataHolder(private val data: MutableLiveData<DataWrapper<CategoryProducts>>) : (DataWrapper<CategoryProducts>) -> Unit {
    /**
     * LiveData.setValue must be called on the main thread, so the stream feeding this holder has
     * to deliver there.
     */
    override fun invoke(value: DataWrapper<CategoryProducts>) = data.setValue(value)
}

class ProductsConsumer(private val holder: ProductsLiveDataHolder) : Consumer<DataWrapper<CategoryProducts>> {
    override fun accept(value: DataWrapper<CategoryProducts>) = holder(value)
}

/** Only loaded sort orders lead on to the products. */
object SortingFilter : Predicate<DataWrapper<SortingList>> {
    /**
     * Both checks guard ProductsFlatMapper, which dereferences the data with !!. A leading loading
     * wrapper, a failure or a reply without data is dropped here, so no product request follows
     * it.
     */
    override fun test(sorting: DataWrapper<SortingList>) = sorting.status == Status.SUCCESS && sorting.data != null
}

/** The first page of the sub category in its default order, sent with the sort orders. */
class ProductsFlatMapper(private val viewModel: ProductByCategoryViewModel, private val subCategoryId: Long) :
    Function<DataWrapper<SortingList>, ObservableSource<DataWrapper<CategoryProducts>>> {
    override fun apply(sorting: DataWrapper<SortingList>): ObservableSource<DataWrapper<CategoryProducts>> {
        val sortings = sorting.data!!.sortTypeList
        // Takes the default order's id, else the first order's id, else 0. With orders id 3 and id
        // 7, where 7 is marked default, the request uses 7; with neither marked it uses 3; with an
        // empty list it uses 0.
        val order = (sortings.firstOrNull { it.isDefault } ?: sortings.firstOrNull())?.id ?: 0
        // This is always page 1, because a freshly loaded sort list starts the list again.
        return viewModel.productByCategoryUseCase.getProducts(subCategoryId, order, 1)
            .map { it.toDataWrapper(it.data?.let { page -> CategoryProducts(sortings, page) }) }
    }
}

object ProductsTransformer : ObservableTransformer<DataWrapper<CategoryProducts>, DataWrapper<CategoryProducts>> {
    /**
     * For a stream that is already wrapped, such as the one ProductsFlatMapper builds, only
     * toScreen's error, thread and leading-wrapper steps are added.
     */
    override fun apply(upstream: Observable<DataWrapper<CategoryProducts>>) = upstream.toScreen()
}

class SortingSubscriber(private val viewModel: ProductByCategoryViewModel) : Consumer<DataWrapper<CategoryProducts>> {
    /**
     * This writes with setValue, so this subscriber has to receive on the main thread.
     */
    override fun accept(value: DataWrapper<CategoryProducts>) = viewModel.productsByCategoryVO.setValue(value)
}

/** The sub-category list's own favourite toggle, beside the FavoriteViewModel of removals. */
class FavouriteStatusViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    @JvmField
    val favouriteState = MutableLiveData<DataWrapper<WishStatus>>()

    fun toggleFavourite(productId: Long) {
        // Without a signed-in user, the request goes out with customer id 0.
        val request = WishListRequest(productId, session.getUser()?.customerId ?: 0)
        // RxViewModel keeps the subscription and disposes it when the view model is cleared. Each
        // call sends one request, and only the reply, observed through favouriteState, tells the
        // screen the outcome.
        addDisposable(api.addToWishList(request).asDataWrapper().subscribe(favouriteState::setValue))
    }
}
