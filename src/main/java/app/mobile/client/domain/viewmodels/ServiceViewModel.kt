package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.CustomerSupport
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.disposables.CompositeDisposable

/** The app's services: the customer support (FAQ and about-us pages, contacts). */
class ServiceViewModel(private val api: APIService) : ViewModel() {
    private val disposables = CompositeDisposable()

    val customerSupport = MutableLiveData<DataWrapper<CustomerSupport>>()

    fun loadCustomerService() {
        disposables.add(api.getSupportList().asDataWrapper().subscribe { reply ->
            customerSupport.value = DataWrapper(reply.isLoading,
                reply.data?.let { CustomerSupport(it.faqUrl, it.aboutUsUrl, it.contactList) },
                reply.status, reply.logMessage, reply.errorList)
        })
    }

    override fun onCleared() = disposables.clear()
}
