/*
 * Turns raw search replies into DataWrapper values. The mapper converts each server response. The
 * transformer applies the mapper, turns a stream error into an error wrapper, and emits a loading
 * wrapper first.
 */
package app.main.core.domain.usecases.search

import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.SearchResult
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/** The search calls; the results screen runs productsFilter through the mapper and transformer below. */
class SearchRepository(@JvmField val apiService: APIService)

/**
 * The repository it is given is never read; apply only passes the response and its data to
 * toDataWrapper.
 */
class SearchResponseMapper(private val repository: SearchRepository) : Function<BaseDataResponse<SearchResult>, DataWrapper<SearchResult>> {
    override fun apply(response: BaseDataResponse<SearchResult>) = response.toDataWrapper(response.data)
}

class SearchResponseTransformer(private val mapper: SearchResponseMapper) :
    ObservableTransformer<BaseDataResponse<SearchResult>, DataWrapper<SearchResult>> {
    /**
     * startWith puts DataWrapper(true, null, null) ahead of everything, so subscribers see a
     * loading state before any reply; onErrorReturn ends the stream with a single error wrapper.
     */
    override fun apply(upstream: Observable<BaseDataResponse<SearchResult>>): Observable<DataWrapper<SearchResult>> =
        upstream.map(mapper).onErrorReturn { it.toDataWrapper() }.startWith(DataWrapper(true, null, null))
}
