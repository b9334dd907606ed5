package app.client.core.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.requests.WishListRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/** Puts a product in the customer's wish list, or takes it out; the screens observe the result. */
class FavoriteViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    @JvmField
    val favoriteState = MutableLiveData<DataWrapper<WishStatus>>()

    fun toggleFavorite(productId: Long) {
        val request = WishListRequest(productId, session.getUser()?.customerId ?: 0)
        addDisposable(api.addToWishList(request).asDataWrapper().subscribe(favoriteState::setValue))
    }
}
