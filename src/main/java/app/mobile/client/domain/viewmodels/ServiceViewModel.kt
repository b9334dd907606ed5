package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.CustomerSupport
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import app.main.core.utils.CustomerSession
import app.main.core.utils.onMainThread
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo
import com.mm.myplatfo.data.dataobject.models.UserDetail
import com.mm.myplatfo.data.dataobject.requests.LogOutRequest
import com.mm.myplatfo.data.dataobject.requests.UserDetailRequest

/**
 * The app's services: the customer support (FAQ and about-us pages, contacts), the customer's
 * detail, the version check and logout.
 */
class ServiceViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    val customerSupport = MutableLiveData<DataWrapper<CustomerSupport>>()

    fun loadCustomerService() {
        addDisposable(api.getSupportList().asDataWrapper().subscribe { reply ->
            customerSupport.value = DataWrapper(reply.isLoading,
                reply.data?.let { CustomerSupport(it.faqUrl, it.aboutUsUrl, it.contactList) },
                reply.status, reply.logMessage, reply.errorList)
        })
    }

    val user = MutableLiveData<DataWrapper<UserDetail>>()
    /** A product id to open; nothing in the shell posts one yet. */
    val productDetail = MutableLiveData<Long>()
    val updateRequiredInfo = MutableLiveData<DataWrapper<UpdateRequiredInfo>>()

    fun loadData() {
        val customerId = session.getUser()?.customerId ?: return
        addDisposable(api.getUserDetail(UserDetailRequest(customerId)).asDataWrapper().subscribe { user.value = it })
    }

    fun checkVersion() {
        addDisposable(api.checkVersion().asDataWrapper().subscribe { updateRequiredInfo.value = it })
    }

    /** Logs out on the server; done runs whatever the reply. */
    fun logout(done: () -> Unit) {
        addDisposable(api.getLogoutApi(LogOutRequest(session.getUser()?.customerId ?: 0)).toObservable()
            .onMainThread().subscribe({ done() }, { done() }))
    }
}
