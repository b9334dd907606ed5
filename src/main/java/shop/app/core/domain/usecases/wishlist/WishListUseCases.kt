/*
 * Wires the wish list calls into ResponseHandler and ResponseTransformer. Each handler states how
 * the result is taken from a reply, and each transformer is built on its matching handler.
 */
package shop.app.core.domain.usecases.wishlist

import app.main.core.utils.ResponseHandler
import app.main.core.utils.ResponseTransformer
import com.mm.myplatfo.data.dataobject.responses.AllWishListResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseResponse
import com.mm.myplatfo.data.network.APIService

/** Loads the customer's wish list. */
class AllWishListUseCase(@JvmField val api: APIService)

/** Takes one wish off the customer's wish list. */
class RemoveWishListUseCase(@JvmField val api: APIService)

/**
 * The list comes from the envelope's data field and may be null.
 */
class AllWishListResultHandler(useCase: AllWishListUseCase) :
    ResponseHandler<BaseDataResponse<AllWishListResponse>, AllWishListResponse>({ it.data })

class AllWishListResultTransformer(handler: AllWishListResultHandler) :
    ResponseTransformer<BaseDataResponse<AllWishListResponse>, AllWishListResponse>(handler)

/**
 * A removal reply has no payload, so the handler passes the whole BaseResponse through as the
 * result.
 */
class RemoveWishListResultHandler(useCase: RemoveWishListUseCase) : ResponseHandler<BaseResponse, BaseResponse>({ it })

class RemoveWishListResultTransformer(handler: RemoveWishListResultHandler) :
    ResponseTransformer<BaseResponse, BaseResponse>(handler)
