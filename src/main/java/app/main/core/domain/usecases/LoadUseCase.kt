package app.main.core.domain.usecases

import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.Observable
import io.reactivex.Single

/** One server call as a stream of replies through the response step; the caller picks the threads. */
class LoadUseCase<T>(private val call: () -> Single<BaseDataResponse<T>>) {

    fun load(): Observable<DataWrapper<T>> =
        call().toObservable().map<DataWrapper<T>> { it.toDataWrapper(it.data) }.onErrorReturn { it.toDataWrapper() }
}
