package app.main.core.domain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.domain.usecases.search.SearchBrandsUseCase
import app.main.core.domain.usecases.search.SearchMainCategoryUseCase
import app.main.core.domain.usecases.search.SearchRepository
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.SearchResult
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

/**
 * Search: the form's lists and states, and the results (written to mutableResults, observed as
 * searchResults: one LiveData).
 */
class SearchViewModel(@JvmField val repository: SearchRepository) : RxViewModel() {
    @JvmField
    val loadMainCategoryUseCase = SearchMainCategoryUseCase(repository)
    @JvmField
    val loadAllBrandsUseCase = SearchBrandsUseCase(repository)
    @JvmField
    val loadingState = MutableLiveData<Boolean>()
    @JvmField
    val errorState = MutableLiveData<String>()
    @JvmField
    val messageState = MutableLiveData<String>()
    @JvmField
    val mutableResults = MutableLiveData<DataWrapper<SearchResult>>()
    @JvmField
    val searchResults: LiveData<DataWrapper<SearchResult>> = mutableResults
}

/** The results screen's search, looked up as a view model; the screen only creates it. */
class SearchUseCase : ViewModel()

object SearchResultsMapper : ObservableTransformer<DataWrapper<SearchResult>, DataWrapper<SearchResult>> {
    override fun apply(upstream: Observable<DataWrapper<SearchResult>>) = upstream.onMainThread()
}

class SearchResultsPoster(private val data: MutableLiveData<DataWrapper<SearchResult>>) : (DataWrapper<SearchResult>) -> Unit {
    override fun invoke(value: DataWrapper<SearchResult>) = data.postValue(value)
}

class SearchResultsConsumer(private val poster: SearchResultsPoster) : Consumer<DataWrapper<SearchResult>> {
    override fun accept(value: DataWrapper<SearchResult>) = poster(value)
}
