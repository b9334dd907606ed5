package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.CustomerSupport
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** The main screen's customer support (about-us and FAQ pages), loaded once. */
class MainViewModel(api: APIService) : RxViewModel() {
    val dispatcher = MutableLiveData<DataWrapper<CustomerSupport>>()

    init {
        addDisposable(api.getSupportList().asDataWrapper().subscribe { reply ->
            dispatcher.value = DataWrapper(reply.isLoading,
                reply.data?.let { CustomerSupport(it.faqUrl, it.aboutUsUrl, it.contactList) },
                reply.status, reply.logMessage, reply.errorList)
        })
    }
}
