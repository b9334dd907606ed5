/*
 * Supplies the RxJava steps that feed SearchViewModel's dropdown LiveData. A main-category reply
 * is filtered, then flat-mapped into one reply that pairs the main categories with the first
 * category's sub categories. Both that stream and the brand stream emit a loading wrapper before
 * their replies. The consumers unwrap each reply through takeData and post the lists.
 */
package app.shared.core.presentation.viewmodel

import app.main.core.domain.viewmodels.SearchViewModel
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.MainCategoryList
import com.mm.myplatfo.data.dataobject.models.SubCategory
import com.mm.myplatfo.data.dataobject.responses.BrandListResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// The steps of the search form's loads: main categories with the sub categories of the first one,
// and all brands.

typealias SearchCategories = Pair<List<MainCategory>, List<SubCategory>>

/** Lets through a failure to show, or main categories to pick from. */
object SearchCategoryFilter : Predicate<DataWrapper<MainCategoryList>> {
    // A successful reply with a null or empty list is dropped, so the flat mapper never indexes an
    // empty successful list. Loading and failed replies pass through.
    override fun test(reply: DataWrapper<MainCategoryList>) =
        reply.status != Status.SUCCESS || !reply.data?.categoriesResponse.isNullOrEmpty()
}

/** Loads the sub categories of the first main category and pairs the two lists. */
class SearchCategoryFlatMapper(private val viewModel: SearchViewModel) :
    Function<DataWrapper<MainCategoryList>, ObservableSource<DataWrapper<SearchCategories>>> {
    override fun apply(reply: DataWrapper<MainCategoryList>): ObservableSource<DataWrapper<SearchCategories>> {
        // Without categories, the reply's status, message and errors are passed on with no data.
        val mainCategories = reply.data?.categoriesResponse
            ?: return Observable.just(DataWrapper(false, null, reply.status, reply.logMessage, reply.errorList))
        // The sub category reply decides the status. With data, the result pairs both lists;
        // without data, the result's data is null. Every result is marked not loading.
        return viewModel.loadSubCategories(mainCategories[0].id).map {
            DataWrapper(false, it.data?.let { sub -> mainCategories to sub.subCategoryList }, it.status, it.logMessage, it.errorList)
        }
    }
}

private fun <T> Observable<DataWrapper<T>>.onScreen(): Observable<DataWrapper<T>> =
    onMainThread().startWith(DataWrapper(true, null, null))

object SearchCategoryTransformer : ObservableTransformer<DataWrapper<SearchCategories>, DataWrapper<SearchCategories>> {
    override fun apply(upstream: Observable<DataWrapper<SearchCategories>>) = upstream.onScreen()
}

object SearchBrandTransformer : ObservableTransformer<DataWrapper<BrandListResponse>, DataWrapper<BrandListResponse>> {
    override fun apply(upstream: Observable<DataWrapper<BrandListResponse>>) = upstream.onScreen()
}

class SearchCategoryConsumer(private val viewModel: SearchViewModel) : Consumer<DataWrapper<SearchCategories>> {
    override fun accept(reply: DataWrapper<SearchCategories>) {
        // Nothing is posted when takeData gives null.
        val zippedData = viewModel.takeData(reply) ?: return
        viewModel.mainCategories.value = zippedData.first
        viewModel.subCategories.value = zippedData.second
    }
}

class SearchBrandConsumer(private val viewModel: SearchViewModel) : Consumer<DataWrapper<BrandListResponse>> {
    override fun accept(reply: DataWrapper<BrandListResponse>) {
        viewModel.takeData(reply)?.brandList?.let { viewModel.brands.value = it }
    }
}
