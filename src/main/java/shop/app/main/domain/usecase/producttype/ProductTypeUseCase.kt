/*
 * Turns the product-type API reply into a stream of DataWrapper values. The mapper wraps each
 * server response together with its data. The transformer applies the mapper and turns an error
 * into a wrapper instead of ending with onError. It also emits a loading wrapper first.
 */
package shop.app.main.domain.usecase.producttype

import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.ProductType
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/** Loads the product types; the screen runs the call through the mapper and transformer below. */
class ProductTypeUseCase(@JvmField val api: APIService)

class ProductTypeMapper(private val useCase: ProductTypeUseCase) :
    Function<BaseDataResponse<List<ProductType>>, DataWrapper<List<ProductType>>> {
    override fun apply(response: BaseDataResponse<List<ProductType>>) = response.toDataWrapper(response.data)
}

class ProductTypeTransformer(private val mapper: ProductTypeMapper) :
    ObservableTransformer<BaseDataResponse<List<ProductType>>, DataWrapper<List<ProductType>>> {
    override fun apply(upstream: Observable<BaseDataResponse<List<ProductType>>>): Observable<DataWrapper<List<ProductType>>> =
        upstream.map(mapper).onErrorReturn { it.toDataWrapper() }.startWith(DataWrapper(true, null, null))
}
