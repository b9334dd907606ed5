/*
 * Lists articles in a vertical list fed by ArticleRelatedViewModel. The list is fetched on every
 * resume, and a like reply replaces only the matching article, so both observers write the
 * adapter's items. A row's like button sends the like request, and a tap on the row opens the
 * detail screen for that article's id.
 */
package app.mobile.client.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.platform.domain.viewmodels.ArticleRelatedViewModel
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.mm.myplatfo.data.dataobject.models.Article
import com.mm.myplatfo.presentation.activities.ArticleDetailActivity
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop.app.core.presentation.fragment.BaseFragment

/**
 * The article tab: the server's articles with their image, time, likes and comment count; a like
 * is toggled on the server and a tap opens the article.
 */
open class ArticleFragment : BaseFragment() {
    private val viewModel: ArticleRelatedViewModel by viewModel()
    /**
     * Created with the fragment, so it outlives a view recreation. As an inner class it reaches
     * the fragment's viewModel and getString.
     */
    private val adapter = ArticleAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_articles)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Observed with viewLifecycleOwner, so the observer goes away when the view is destroyed
        // and a new view registers its own.
        viewModel.relatedArticles.observe(viewLifecycleOwner) {
            handleError(it)
            // Only a reply with data changes the list, and a null articleResponses shows an empty
            // list.
            it.data?.let { response -> adapter.items = response.articleResponses.orEmpty() }
        }
        viewModel.likedArticle.observe(viewLifecycleOwner) {
            handleError(it)
            // Matches on articleId. With items 3, 5 and 7 and a liked reply for 5, articles 3 and
            // 7 stay and the reply's object takes the place of 5. When no id matches, the same
            // list is set again.
            it.data?.let { liked -> adapter.items = adapter.items.map { article -> if (article.articleId == liked.articleId) liked else article } }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list is fetched again each time the
        // tab comes back to the foreground.
        viewModel.loadArticles()
    }

    inner class ArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Article> = emptyList()
            set(value) {
                field = value
                // Redraws every row, since no difference between the old and new list is worked
                // out.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val article = items[position]
            val row = holder.itemView
            val image = row.findViewById<ImageView>(R.id.iv_article)
            Glide.with(image).load(article.articleImageUrl).into(image)
            row.findViewById<TextView>(R.id.tv_article_title).text = article.title
            row.findViewById<TextView>(R.id.tv_article_time).text = article.timeAgo
            row.findViewById<TextView>(R.id.tv_comment_count).text = getString(R.string.fmt_comment_count, article.cmtCount)
            val like = row.findViewById<MaterialButton>(R.id.btnLike)
            like.text = article.likeCount.toString()
            like.setIconResource(if (article.isLiked) R.drawable.ic_heart else R.drawable.ic_favorite_border_black_24dp)
            // A null article id is sent as 0, both here and in the detail intent below.
            like.setOnClickListener { viewModel.like(article.articleId ?: 0) }
            row.setOnClickListener { startActivity(ArticleDetailActivity.createIntent(requireContext(), article.articleId ?: 0)) }
        }
    }
}
