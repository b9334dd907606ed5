package shop.app.main.domain.usecase.productlist

import app.main.core.utils.toDataWrapper
import com.mm.myplatfo.data.dataobject.models.ProductListByProductType
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** Loads a page of a product type's products; the screen runs the call through the steps below. */
class ProductListUseCase(@JvmField val api: APIService)

class ProductListMapper(private val useCase: ProductListUseCase) :
    Function<BaseDataResponse<ProductListByProductType>, DataWrapper<ProductListByProductType>> {
    override fun apply(response: BaseDataResponse<ProductListByProductType>) = response.toDataWrapper(response.data)
}

class ProductListTransformer(private val mapper: ProductListMapper) :
    ObservableTransformer<BaseDataResponse<ProductListByProductType>, DataWrapper<ProductListByProductType>> {
    override fun apply(upstream: Observable<BaseDataResponse<ProductListByProductType>>): Observable<DataWrapper<ProductListByProductType>> =
        upstream.map(mapper).onErrorReturn { it.toDataWrapper() }.startWith(DataWrapper(true, null, null))
}

/** Each page is its own chain, so the latest reply is passed on; the list appends the pages. */
class ProductListScanFunction(private val useCase: ProductListUseCase, private val page: Int) :
    BiFunction<DataWrapper<ProductListByProductType>, DataWrapper<ProductListByProductType>, DataWrapper<ProductListByProductType>> {
    override fun apply(previous: DataWrapper<ProductListByProductType>, latest: DataWrapper<ProductListByProductType>) = latest
}
