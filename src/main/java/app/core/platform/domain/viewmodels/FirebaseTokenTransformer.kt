package app.core.platform.domain.viewmodels

import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/** The token load runs on io and delivers on the main thread. */
object FirebaseTokenTransformer : ObservableTransformer<DataWrapper<String>, DataWrapper<String>> {
    override fun apply(upstream: Observable<DataWrapper<String>>): Observable<DataWrapper<String>> =
        upstream.onMainThread()
}
