/*
 * Loads a product tab's list one server page at a time. loadNext picks the endpoint by the tab
 * index and asks for page pageNo + 1. load posts every reply to state, and a reply with data first
 * advances pageNo, records the last-page flag and appends its items. The loading and
 * lastPageLoaded flags make loadNext do nothing while a request runs or after the last page.
 */
package shop.app.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.ProductItem
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Single

/** A product tab page's list, loaded server page by server page (header pageNo, from 1) until the last. */
class ProductPageViewModel(private val api: APIService) : RxViewModel() {
    private var pageNo = 0
    private var lastPageLoaded = false
    private var loading = false

    val items = mutableListOf<ProductItem>()
    val state = MutableLiveData<DataWrapper<*>>()

    fun loadNext(page: Int) {
        if (loading || lastPageLoaded) return
        loading = true
        when (page) {
            0 -> load(api.getBestOfferItemApi(pageNo + 1), { it.bestOfferList }, { it.isLastPageLoaded })
            1 -> load(api.getHotItemApi(pageNo + 1), { it.hotItemList }, { it.isLastPageLoaded })
            else -> load(api.getNewArrivalItemApi(pageNo + 1), { it.newArrivalList }, { it.isLastPageLoaded })
        }
    }

    private fun <T> load(call: Single<BaseDataResponse<T>>, list: (T) -> List<ProductItem>?, last: (T) -> Boolean) {
        addDisposable(call.asDataWrapper().subscribe { reply ->
            loading = reply.isLoading
            reply.data?.let {
                // pageNo counts pages received, so the first request asks for 1 and, after two
                // data replies, the next asks for 3.
                pageNo++
                lastPageLoaded = last(it)
                items.addAll(list(it).orEmpty())
            }
            state.value = reply
        })
    }
}
