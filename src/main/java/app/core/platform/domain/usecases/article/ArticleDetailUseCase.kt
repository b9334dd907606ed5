/*
 * Wires the article detail load. The use case holds the API service, the mapper takes a
 * BaseDataResponse<ArticleDetail> and picks out its data field, and the transformer is built
 * around that mapper.
 */
package app.core.platform.domain.usecases.article

import app.main.core.utils.ResponseHandler
import app.main.core.utils.ResponseTransformer
import com.mm.myplatfo.data.dataobject.models.ArticleDetail
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.network.APIService

/** Loads one article. */
class ArticleDetailUseCase(@JvmField val apiService: APIService)

/** The use case's response handler. */
class ArticleDetailMapper(useCase: ArticleDetailUseCase) :
    ResponseHandler<BaseDataResponse<ArticleDetail>, ArticleDetail>({ it.data })

class ArticleDetailTransformer(mapper: ArticleDetailMapper) :
    ResponseTransformer<BaseDataResponse<ArticleDetail>, ArticleDetail>(mapper)
