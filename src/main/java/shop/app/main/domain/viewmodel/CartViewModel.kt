/*
 * Runs the cart API calls and posts their DataWrapper replies to LiveData. Every call is wrapped
 * by asDataWrapper and tracked with addDisposable, and each reply with data also updates the
 * session's stored cart count. Adding posts to addToCartResult. Listing, changing a quantity and
 * removing post to cartData; a successful quantity change re-lists the cart instead of posting its
 * own reply.
 */
package shop.app.main.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.CartItemCreated
import com.mm.myplatfo.data.dataobject.requests.AddToCartRequest
import com.mm.myplatfo.data.dataobject.requests.CartAllItemRequest
import com.mm.myplatfo.data.dataobject.requests.RemoveFromCartRequest
import com.mm.myplatfo.data.dataobject.requests.UpdateCartItemRequest
import com.mm.myplatfo.data.dataobject.responses.CartAllItemResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Single

/**
 * Adds an item (or a listed product, meaning its first item) to the customer's cart and keeps the
 * stored cart count; lists the cart, changes a line's quantity by one and removes a line.
 */
open class CartViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    @JvmField
    val addToCartResult = MutableLiveData<DataWrapper<CartItemCreated>>()

    @JvmOverloads
    fun addToCart(productId: Long, unitPrice: String? = null, totalQuantity: Int = 1) {
        // Without a signed-in user the request carries customer id 0, and a missing unit price is
        // sent as an empty string.
        val request = AddToCartRequest(productId, session.getUser()?.customerId ?: 0, unitPrice.orEmpty(), totalQuantity)
        addDisposable(api.getAddToCartApi(request).asDataWrapper().subscribe {
            it.data?.let { created -> session.cartCount = created.totalCartQty }
            addToCartResult.value = it
        })
    }

    val cartData = MutableLiveData<DataWrapper<CartAllItemResponse>>()

    fun loadCart() = showCart(api.getAllCartApi(CartAllItemRequest(session.getUser()?.customerId ?: 0)))

    fun changeQuantity(cartId: Long, reduce: Boolean) {
        addDisposable(api.getUpdateCartApi(UpdateCartItemRequest(cartId, 1, reduce)).asDataWrapper().subscribe {
            // Each call moves the quantity by 1 in the direction reduce picks; a failure is
            // reposted to cartData as a non-loading wrapper without data.
            if (it.data != null) loadCart()
            else if (!it.isLoading) cartData.value = DataWrapper(false, null, it.status, it.logMessage)
        })
    }

    fun removeFromCart(cartId: Long) = showCart(api.getRemoveFromCartApi(RemoveFromCartRequest(listOf(cartId))))

    private fun showCart(call: Single<BaseDataResponse<CartAllItemResponse>>) {
        addDisposable(call.asDataWrapper().subscribe {
            // Here the count is the number of cart lines, not the summed quantity, e.g. two lines
            // of 3 each store 2.
            it.data?.let { cart -> session.cartCount = cart.cartResponses.orEmpty().size }
            cartData.value = it
        })
    }
}
