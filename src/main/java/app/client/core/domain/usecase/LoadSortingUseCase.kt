/*
 * Turns a raw sort-order reply into the wrapper the screen reads. SortingMapper wraps each reply
 * with its own data, and SortingTransformer applies that mapping to a stream and turns a failure
 * into an error wrapper, so the stream ends on a last item rather than on an error.
 */
package app.client.core.domain.usecase

import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.SortingList
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/** Loads the sort orders; the screen runs the call through the mapper and transformer below. */
class LoadSortingUseCase(@JvmField val repository: APIService)

class SortingMapper(private val useCase: LoadSortingUseCase) : Function<BaseDataResponse<SortingList>, DataWrapper<SortingList>> {
    override fun apply(response: BaseDataResponse<SortingList>) = response.toDataWrapper(response.data)
}

class SortingTransformer(private val mapper: SortingMapper) : ObservableTransformer<BaseDataResponse<SortingList>, DataWrapper<SortingList>> {
    /**
     * onErrorReturn comes after map, so it also catches a failure thrown while mapping.
     */
    override fun apply(upstream: Observable<BaseDataResponse<SortingList>>): Observable<DataWrapper<SortingList>> =
        upstream.map(mapper).onErrorReturn { it.toDataWrapper() }
}
