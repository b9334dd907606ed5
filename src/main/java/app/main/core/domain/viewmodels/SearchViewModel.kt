/*
 * Holds the search screens' state: the form's dropdown lists with their loading, error and message
 * flags, and the results LiveData. LoadUseCase instances wrap the category, brand and sub-category
 * calls. Callers subscribe to these and pass each reply through takeData, which drives the flags.
 * Search results are written to mutableResults and read through searchResults. The objects below
 * move a result stream onto the main thread and post its values there.
 */
package app.main.core.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.domain.usecases.LoadUseCase
import app.main.core.domain.usecases.search.SearchRepository
import app.main.core.utils.onMainThread
import androidx.lifecycle.LiveData
import com.mm.myplatfo.data.dataobject.models.SearchResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import com.mm.myplatfo.data.dataobject.models.Brand
import com.mm.myplatfo.data.dataobject.models.MainCategory
import com.mm.myplatfo.data.dataobject.models.SubCategory
import com.mm.myplatfo.data.dataobject.requests.SubCategoryRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.network.APIService
import mm.com.remax.R

class SearchViewModel(private val api: APIService) : RxViewModel() {

    // The search form (SearchActivity): its dropdown lists and the state of their loads.
    @JvmField
    val loadingState = MutableLiveData<Boolean>()
    @JvmField
    val errorState = MutableLiveData<String>()
    @JvmField
    val messageState = MutableLiveData<Int>()
    @JvmField
    val mainCategories = MutableLiveData<List<MainCategory>>()
    @JvmField
    val subCategories = MutableLiveData<List<SubCategory>>()
    @JvmField
    val brands = MutableLiveData<List<Brand>>()
    /**
     * Built once, but each load() call invokes the lambda again and so makes a new server call.
     */
    @JvmField
    val loadMainCategoryUseCase = LoadUseCase { api.getMainCategories() }
    @JvmField
    val loadAllBrandsUseCase = LoadUseCase { api.getAllBrands() }

    /**
     * Builds a new use case for each id and returns its stream without subscribing; the caller
     * must subscribe and keep the disposable.
     */
    fun loadSubCategories(mainCategoryId: Long) = LoadUseCase { api.getSubCategories(SubCategoryRequest(mainCategoryId)) }.load()

    /** Shows a reply's progress and failure on the form; gives its data when it succeeded. */
    fun <T> takeData(reply: DataWrapper<T>): T? {
        // Set for every reply, so a finished reply of any status hides the progress.
        loadingState.value = reply.isLoading
        when (reply.status) {
            Status.SUCCESS -> return reply.data
            // Connection failures show a fixed string resource through messageState instead of the
            // server's text.
            Status.NO_CONNECTION, Status.ERROR_UNKNOWN -> messageState.value = R.string.error_connection
            // A reply that has no status yet, such as the loading one, changes only loadingState.
            null -> {}
            else -> errorState.value = reply.logMessage
        }
        return null
    }

    // The search results (SearchResultActivity): written to mutableResults, observed as searchResults (one LiveData).
    @JvmField
    val repository = SearchRepository(api)
    @JvmField
    val mutableResults = MutableLiveData<DataWrapper<SearchResult>>()
    /**
     * The same object as mutableResults, exposed as a read-only LiveData.
     */
    @JvmField
    val searchResults: LiveData<DataWrapper<SearchResult>> = mutableResults
}

object SearchResultsMapper : ObservableTransformer<DataWrapper<SearchResult>, DataWrapper<SearchResult>> {
    /**
     * Only switches threads through onMainThread; the values pass through unchanged.
     */
    override fun apply(upstream: Observable<DataWrapper<SearchResult>>) = upstream.onMainThread()
}

class SearchResultsPoster(private val data: MutableLiveData<DataWrapper<SearchResult>>) : (DataWrapper<SearchResult>) -> Unit {
    /**
     * Uses postValue, so it can be called from any thread; if several posts arrive before the main
     * thread runs, LiveData delivers only the latest.
     */
    override fun invoke(value: DataWrapper<SearchResult>) = data.postValue(value)
}

class SearchResultsConsumer(private val poster: SearchResultsPoster) : Consumer<DataWrapper<SearchResult>> {
    /**
     * Lets an Rx subscribe call feed results into the LiveData through the poster.
     */
    override fun accept(value: DataWrapper<SearchResult>) = poster(value)
}
