/*
 * Loads the notifications list as soon as the view model is created, and a notification's detail
 * on request. Each call sets its LiveData on the main thread, first to a loading wrapper and then
 * to the reply or error wrapper.
 */
package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.NotificationDetail
import com.mm.myplatfo.data.dataobject.requests.NotiDetailRequest
import com.mm.myplatfo.data.dataobject.responses.NotificationsResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** The notifications list, loaded at once, and the detail of the one tapped. */
class NotificationViewModel(private val api: APIService) : RxViewModel() {
    val notifications = MutableLiveData<DataWrapper<NotificationsResponse>>()
    val detail = MutableLiveData<DataWrapper<NotificationDetail>>()

    init {
        // This runs in init, so the list request starts once per view model instance, not once per
        // observer.
        addDisposable(api.getNotifications().asDataWrapper().subscribe(notifications::setValue))
    }

    fun loadDetail(notiId: Long) {
        // Each call adds its own subscription, so every tap sets loading and then the reply on
        // detail.
        addDisposable(api.getNotificationDetail(NotiDetailRequest(notiId)).asDataWrapper().subscribe(detail::setValue))
    }
}
