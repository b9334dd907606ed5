/*
 * Holds the LiveData for the wish list and the shared product actions, plus the Rx pieces that
 * feed them. Each view model keeps a MutableLiveData for posting beside a LiveData field that is
 * the same object, so observers see only the read-side type. The small classes below specialise
 * MainThreadTransformer, PostValue and PostValueConsumer for the two response types. A PostValue
 * is built on one of those MutableLiveData fields, and a consumer is built on that PostValue.
 */
package shop.app.core.domain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.CustomerSession
import app.main.core.utils.MainThreadTransformer
import app.main.core.utils.PostValue
import app.main.core.utils.PostValueConsumer
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import shop.app.core.domain.usecases.wishlist.AllWishListUseCase
import shop.app.core.domain.usecases.wishlist.RemoveWishListUseCase
import shop.app.main.domain.viewmodel.CartViewModel

/** The customer's wish list: posted to allWishListData, observed as allWishList. */
class WishListViewModel(@JvmField val allWishListUseCase: AllWishListUseCase) : RxViewModel() {
    @JvmField
    val allWishListData = MutableLiveData<DataWrapper<AllWishListResponse>>()
    @JvmField
    val allWishList: LiveData<DataWrapper<AllWishListResponse>> = allWishListData
}

/**
 * The product actions the product screens share: add to cart (its result in addToCartResult) and
 * taking a wish off the list (posted to removeWishListResultData, observed as removeWishListResult).
 */
class ProductSharedViewModel(api: APIService, session: CustomerSession, @JvmField val removeWishListUseCase: RemoveWishListUseCase) :
    CartViewModel(api, session) {
    /**
     * Add-to-cart and the cart calls, with addToCartResult, come from CartViewModel; only the wish
     * removal result is declared here.
     */
    @JvmField
    val removeWishListResultData = MutableLiveData<DataWrapper<BaseResponse>>()
    @JvmField
    val removeWishListResult: LiveData<DataWrapper<BaseResponse>> = removeWishListResultData
}

/**
 * A single shared instance for the whole-list response type.
 */
object AllWishListComposeTransformer : MainThreadTransformer<AllWishListResponse>()

class AllWishListPostValue(liveData: MutableLiveData<DataWrapper<AllWishListResponse>>) :
    PostValue<DataWrapper<AllWishListResponse>>(liveData)

class AllWishListConsumer(post: AllWishListPostValue) : PostValueConsumer<DataWrapper<AllWishListResponse>>(post)

/**
 * A single shared instance for the plain response of a removal.
 */
object RemoveWishListComposeTransformer : MainThreadTransformer<BaseResponse>()

class RemoveWishListPostValue(liveData: MutableLiveData<DataWrapper<BaseResponse>>) : PostValue<DataWrapper<BaseResponse>>(liveData)

class RemoveWishListConsumer(post: RemoveWishListPostValue) : PostValueConsumer<DataWrapper<BaseResponse>>(post)
