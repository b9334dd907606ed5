/*
 * Turns the home page reply into the list of row items the home tab draws. loadHomePage goes
 * through asDataWrapper, so homeItems first gets a loading wrapper with no data, then either the
 * mapped reply or an error wrapper. The reply's loading flag, status, message and errors are
 * copied across unchanged.
 */
package app.mobile.client.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.markers.HomeItem
import com.mm.myplatfo.data.dataobject.models.BannerList
import com.mm.myplatfo.data.dataobject.models.BestOfferItemList
import com.mm.myplatfo.data.dataobject.models.BrandList
import com.mm.myplatfo.data.dataobject.models.HotItemList
import com.mm.myplatfo.data.dataobject.models.MainCategoryList
import com.mm.myplatfo.data.dataobject.models.ProductTypeList
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** The home page as its rows: banners, categories, best offers, hot items, brands, product types. */
class HomeViewModel(private val api: APIService) : RxViewModel() {
    val homeItems = MutableLiveData<DataWrapper<List<HomeItem>>>()

    fun loadHomePage() {
        addDisposable(api.getHomePage().asDataWrapper().subscribe { reply ->
            homeItems.value = DataWrapper(reply.isLoading, reply.data?.let {
                // This list holds the rows in a fixed order. Null reply data leaves the wrapper's
                // data null rather than an empty list.
                listOf(BannerList(it.bannerList), MainCategoryList(it.categoryList), BestOfferItemList(it.productList),
                    HotItemList(it.hotItemList), BrandList(it.brandList), ProductTypeList(it.productTypeList))
            }, reply.status, reply.logMessage, reply.errorList)
        })
    }
}
