/*
 * Observers that draw ArticleDetailActivity from its view model's LiveData. A successful detail
 * load fills the views, stores the detail on the activity and triggers the related-article load.
 * That load's observer lists the other articles, using the stored detail to leave out the current
 * one. Like results only redraw the like button.
 */
package app.core.platform.ui.base

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.Article
import com.mm.myplatfo.data.dataobject.models.ArticleDetail
import com.mm.myplatfo.data.dataobject.responses.ArticleResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ArticleDetailActivity
import mm.com.remax.R

/** The loaded article: its image, title, byline and text, its likes and comment count; then the other articles. */
class ArticleDetailObserver<T : DataWrapper<ArticleDetail>>(private val activity: ArticleDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        if (result.isLoading) return
        // No data means the load failed: the log message, or an empty string, is shown and nothing
        // is drawn.
        val detail = result.data ?: return activity.showMessage(result.logMessage.orEmpty())
        // Set before loadArticles so the related list can leave this article out by id.
        activity.articleDetail = detail
        val image = activity.findCachedViewById(R.id.iv_article) as ImageView
        Glide.with(image).load(detail.articleImageUrl).into(image)
        (activity.findCachedViewById(R.id.tv_article_title) as TextView).text = detail.articleTitle
        (activity.findCachedViewById(R.id.tv_article_time) as TextView).text =
            activity.getString(R.string.fmt_article_byline, detail.userName, detail.timeAgo)
        (activity.findCachedViewById(R.id.tv_article_content) as TextView).text = detail.articleContent
        activity.updateLikeButton(detail)
        (activity.findCachedViewById(R.id.btnComment) as TextView).text = detail.cmtCount.toString()
        // Runs after every successful detail load, so the related list is reloaded each time.
        activity.getRelatedViewModel().loadArticles()
    }
}

/** A like toggled on the server: the like button as the server left it. */
class ArticleLikeObserver<T : DataWrapper<Article>>(private val activity: ArticleDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        if (result.isLoading) return
        result.data?.let { activity.updateLikeButton(it) } ?: activity.showMessage(result.logMessage.orEmpty())
    }
}

/** The other articles, by title; a tap opens one. */
class ArticleRelatedListObserver<T : DataWrapper<ArticleResponse>>(private val activity: ArticleDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        // Loading and failed values carry no data and leave the current list as it is.
        val articles = result.data?.articleResponses ?: return
        val list = activity.findCachedViewById(R.id.ll_related) as LinearLayout
        // Clearing first keeps repeated loads from stacking duplicate rows.
        list.removeAllViews()
        // If no detail is stored yet, the compared id is null, so only articles without an id are
        // left out.
        for (article in articles.filter { it.articleId != activity.articleDetail?.articleId }) {
            list.addView(TextView(activity).apply {
                text = article.title
                setPadding(0, 16, 0, 16)
                // An article with no id opens the detail screen with id 0.
                setOnClickListener { activity.startActivity(ArticleDetailActivity.createIntent(activity, article.articleId ?: 0)) }
            })
        }
    }
}

class ArticleDetailNavigationListener(private val activity: ArticleDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
