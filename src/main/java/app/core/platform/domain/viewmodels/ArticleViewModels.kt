/*
 * Holds the article screens' state in LiveData. ArticleDetailViewModel only stores the detail
 * LiveData and a disposable container, and the setter and consumer classes here wrap a LiveData of
 * that type. ArticleRelatedViewModel makes its own API calls through post, which subscribes each
 * call and writes every DataWrapper to the matching LiveData.
 */
package app.core.platform.domain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.core.domain.viewmodel.RxViewModel
import app.core.platform.domain.usecases.article.ArticleDetailUseCase
import app.main.core.utils.CustomerSession
import app.main.core.utils.MainThreadTransformer
import app.main.core.utils.PostValue
import app.main.core.utils.PostValueConsumer
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.Article
import com.mm.myplatfo.data.dataobject.models.ArticleDetail
import com.mm.myplatfo.data.dataobject.models.CommentList
import com.mm.myplatfo.data.dataobject.requests.ArticleLikeRequest
import com.mm.myplatfo.data.dataobject.requests.ArticleRequest
import com.mm.myplatfo.data.dataobject.requests.CommentsByArticleRequest
import com.mm.myplatfo.data.dataobject.requests.PostArticleCommentRequest
import com.mm.myplatfo.data.dataobject.responses.ArticleResponse
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The article detail screen's load; it posts to articleDetailVO, which the screen observes as articleDetailData. */
class ArticleDetailViewModel(@JvmField val articleDetailUseCase: ArticleDetailUseCase) : ViewModel() {
    @JvmField
    val articleDetailVO = MutableLiveData<DataWrapper<ArticleDetail>>()
    /**
     * This is the same object as articleDetailVO under the read-only LiveData type, so observers
     * see every value posted to it.
     */
    @JvmField
    val articleDetailData: LiveData<DataWrapper<ArticleDetail>> = articleDetailVO
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * clear disposes every added subscription but leaves the container usable, so pending loads
     * stop once the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}

object ArticleDetailIoTransformer : MainThreadTransformer<ArticleDetail>()

class ArticleDetailVOSetter(liveData: MutableLiveData<DataWrapper<ArticleDetail>>) : PostValue<DataWrapper<ArticleDetail>>(liveData)

class ArticleDetailConsumer(setter: ArticleDetailVOSetter) : PostValueConsumer<DataWrapper<ArticleDetail>>(setter)

/**
 * What happens around articles: the article list (relatedArticles), a like toggled on the server
 * (likedArticle, the article as it now stands) and an article's comments.
 */
class ArticleRelatedViewModel(private val api: APIService, private val session: CustomerSession) : RxViewModel() {
    @JvmField
    val relatedArticles = MutableLiveData<DataWrapper<ArticleResponse>>()
    @JvmField
    val likedArticle = MutableLiveData<DataWrapper<Article>>()
    /**
     * Shared by loadComments and postComment, so observers see either response. With both in
     * flight, whichever arrives later wins.
     */
    val comments = MutableLiveData<DataWrapper<CommentList>>()

    /**
     * With no logged-in user or no customerId, the request is built with a null id.
     */
    fun loadArticles() = post(api.getAllArticleApi(ArticleRequest(session.getUser()?.customerId?.toString())), relatedArticles)

    fun like(articleId: Long) = post(api.updateArticleLikeStatus(ArticleLikeRequest(articleId)), likedArticle)

    fun loadComments(articleId: Long) = post(api.getCommentsByArticle(CommentsByArticleRequest(articleId)), comments)

    fun postComment(articleId: Long, comment: String) =
        post(api.postComment(PostArticleCommentRequest(articleId, comment)), comments)

    private fun <T> post(call: Single<BaseDataResponse<T>>, liveData: MutableLiveData<DataWrapper<T>>) {
        // Assigning value is LiveData's synchronous setter and is allowed only on the main thread,
        // so the stream from asDataWrapper must deliver there. Each call passes a new subscription
        // to addDisposable, and nothing cancels an earlier one.
        addDisposable(call.asDataWrapper().subscribe { liveData.value = it })
    }
}
