package app.main.core.utils

import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * The one response step: a server reply ("1" success, "2" session expired, anything else an error)
 * or a failure becomes the DataWrapper that the screens observe.
 */
fun <T> BaseResponse.toDataWrapper(data: T?): DataWrapper<T> = when {
    isSuccess -> DataWrapper(false, data, Status.SUCCESS, responseMessage)
    responseCode == "2" -> DataWrapper(false, null, Status.SESSION_EXPIRED, responseMessage, errors)
    else -> DataWrapper(false, null, Status.ERROR, responseMessage, errors)
}

fun <T> Throwable.toDataWrapper(): DataWrapper<T> =
    DataWrapper(false, null, if (this is IOException) Status.NO_CONNECTION else Status.ERROR_UNKNOWN, message)

/** Threading step: the call runs on io, its result arrives on the main thread. */
fun <T> Observable<T>.onMainThread(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** A call as the screens see it: loading first, then the reply through the response step. */
fun <T> Single<out BaseDataResponse<T>>.asDataWrapper(): Observable<DataWrapper<T>> =
    toObservable().map<DataWrapper<T>> { it.toDataWrapper(it.data) }
        .onErrorReturn { it.toDataWrapper() }
        .onMainThread()
        .startWith(DataWrapper(true, null, null))

/** A use case's response handler: the reply, with the data it carries, through the response step. */
open class ResponseHandler<R : BaseResponse, T>(private val data: (R) -> T?) : Function<R, DataWrapper<T>> {
    override fun apply(response: R): DataWrapper<T> = response.toDataWrapper(data(response))
}

/** Applies a response handler in a compose step; a failure becomes its DataWrapper. */
open class ResponseTransformer<R, T>(private val handler: Function<R, DataWrapper<T>>) :
    ObservableTransformer<R, DataWrapper<T>> {
    override fun apply(upstream: Observable<R>): Observable<DataWrapper<T>> =
        upstream.map(handler).onErrorReturn { it.toDataWrapper() }
}

/** The threading step of a compose chain, loading shown first. */
open class MainThreadTransformer<T> : ObservableTransformer<DataWrapper<T>, DataWrapper<T>> {
    override fun apply(upstream: Observable<DataWrapper<T>>): Observable<DataWrapper<T>> =
        upstream.onMainThread().startWith(DataWrapper(true, null, null))
}

/** A LiveData's postValue as a function value. */
open class PostValue<T>(private val liveData: MutableLiveData<T>) : (T) -> Unit {
    override fun invoke(value: T) = liveData.postValue(value)
}

/** The Rx consumer that hands each value to a function. */
open class PostValueConsumer<T>(private val post: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = post(value)
}
