/*
 * Wires the product detail load. The use case holds the API service and the customer session, the
 * response handler picks the data field out of a BaseDataResponse<ProductDetail>, and the
 * transformer wrapper is built around that handler.
 */
package app.core.shop.domain.usecases.product

import app.main.core.utils.CustomerSession
import app.main.core.utils.ResponseHandler
import app.main.core.utils.ResponseTransformer
import com.mm.myplatfo.data.dataobject.models.ProductDetail
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.network.APIService

/** Loads a product's detail for the logged-in customer. */
class LoadProductDetailUseCase(@JvmField val apiService: APIService, @JvmField val preferences: CustomerSession)

/** The use case's response handler. */
class ResponseTransform(useCase: LoadProductDetailUseCase) :
    ResponseHandler<BaseDataResponse<ProductDetail>, ProductDetail>({ it.data })

class TransformerWrapper(transform: ResponseTransform) :
    ResponseTransformer<BaseDataResponse<ProductDetail>, ProductDetail>(transform)
