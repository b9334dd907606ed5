/*
 * Turns Firebase's current messaging token into a one-item stream. Each subscription reads the
 * token synchronously, emits either a SUCCESS wrapper holding it or an ERROR wrapper with a
 * message when it is null, and then completes.
 */
package app.core.platform.domain.usecases.firebase

import com.google.firebase.iid.FirebaseInstanceId
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Asks Firebase for this install's messaging token and emits it once. */
object FirebaseTokenSource : ObservableOnSubscribe<DataWrapper<String>> {
    override fun subscribe(emitter: ObservableEmitter<DataWrapper<String>>) {
        val token = FirebaseInstanceId.getInstance().token
        emitter.onNext(
            if (token != null) DataWrapper(false, token, Status.SUCCESS)
            else DataWrapper(false, null, Status.ERROR, "No Firebase token")
        )
        emitter.onComplete()
    }
}
