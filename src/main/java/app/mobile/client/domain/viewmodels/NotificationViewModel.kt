package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.NotificationDetail
import com.mm.myplatfo.data.dataobject.requests.NotiDetailRequest
import com.mm.myplatfo.data.dataobject.responses.NotificationsResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.disposables.CompositeDisposable

/** The notifications list, loaded at once, and the detail of the one tapped. */
class NotificationViewModel(private val api: APIService) : ViewModel() {
    private val disposables = CompositeDisposable()

    val notifications = MutableLiveData<DataWrapper<NotificationsResponse>>()
    val detail = MutableLiveData<DataWrapper<NotificationDetail>>()

    init {
        disposables.add(api.getNotifications().asDataWrapper().subscribe(notifications::setValue))
    }

    fun loadDetail(notiId: Long) {
        disposables.add(api.getNotificationDetail(NotiDetailRequest(notiId)).asDataWrapper().subscribe(detail::setValue))
    }

    override fun onCleared() = disposables.clear()
}
