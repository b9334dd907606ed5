/*
 * Loads the shop screen's data into LiveData. The state list is requested once, when the view
 * model is created. Each loadShops call requests one state's shops and writes every reply, loading
 * ones included, to shops. Each subscription is added to the view model's disposables.
 */
package app.main.core.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.Shop
import com.mm.myplatfo.data.dataobject.models.ShopList
import com.mm.myplatfo.data.dataobject.models.StateLocationList
import com.mm.myplatfo.data.dataobject.requests.ShopListRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** The shop locations screen's state, shared by its pages: states with shops, a state's shops, the picked shop. */
class ShopViewModel(private val api: APIService) : RxViewModel() {
    @JvmField
    val selectedShop = MutableLiveData<Shop>()
    val states = MutableLiveData<DataWrapper<StateLocationList>>()
    val shops = MutableLiveData<DataWrapper<ShopList>>()

    init {
        // Runs in init, so the request starts as soon as the first page obtains the view model.
        addDisposable(api.getStateLocationsByShop().asDataWrapper().subscribe(states::setValue))
    }

    fun loadShops(stateId: Long) {
        addDisposable(api.getShopList(ShopListRequest(stateId)).asDataWrapper().subscribe(shops::setValue))
    }
}
