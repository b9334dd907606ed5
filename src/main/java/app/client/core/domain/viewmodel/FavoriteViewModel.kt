package app.client.core.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.WishStatus
import com.mm.myplatfo.data.dataobject.requests.WishListRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService

/**
 * Puts a product in the customer's wish list, or takes it out; the screens observe the result
 * under the names they use.
 */
class FavoriteViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    @JvmField
    val state = MutableLiveData<DataWrapper<WishStatus>>()
    @JvmField
    val elementLiveEvent: LiveData<DataWrapper<WishStatus>> = state
    @JvmField
    val favoriteState: LiveData<DataWrapper<WishStatus>> = state
    @JvmField
    val favoriteObserver: LiveData<DataWrapper<WishStatus>> = state
    val viewState: LiveData<DataWrapper<WishStatus>> = state

    fun toggleFavorite(productId: Long) {
        val request = WishListRequest(productId, session.getUser()?.customerId ?: 0)
        addDisposable(api.addToWishList(request).asDataWrapper().subscribe(state::setValue))
    }

    fun toggle(productId: Long) = toggleFavorite(productId)

    fun addOrRemoveFavourite(productId: Long) = toggleFavorite(productId)
}
