/*
 * Shows and updates the article's comments from the related view model. The first open wires up
 * the comment area, its observer and the send button, and every open reloads the list.
 */
package app.core.platform.ui.comments

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.myplatfo.data.dataobject.models.CommentList
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.presentation.activities.ArticleDetailActivity
import mm.com.remax.R

/**
 * The article's comments below it: opened by the comment button, listed as the server sends them,
 * and a new comment posted unless it is blank.
 */
class CommentHelper {
    /**
     * Guards the one-time wiring; without it, each open would add another observer and another
     * send listener.
     */
    private var opened = false

    fun open(activity: ArticleDetailActivity, articleId: Long) {
        val viewModel = activity.getRelatedViewModel()
        if (!opened) {
            opened = true
            activity.findCachedViewById(R.id.layout_comments)!!.visibility = View.VISIBLE
            viewModel.comments.observe(activity) { show(activity, it) }
            // The listener keeps the articleId from the first open, even if later opens pass a
            // different one.
            activity.findCachedViewById(R.id.btn_send)!!.setOnClickListener {
                val comment = (activity.findCachedViewById(R.id.et_comment) as EditText).text.toString()
                // Whitespace-only text is not sent. The response to a post arrives through the
                // same comments LiveData.
                if (comment.isNotBlank()) viewModel.postComment(articleId, comment)
            }
        }
        viewModel.loadComments(articleId)
    }

    /**
     * Every successful list, including a plain reload, resets the count on the comment button and
     * clears the input field.
     */
    private fun show(activity: ArticleDetailActivity, result: DataWrapper<CommentList>) {
        if (result.isLoading) return
        val comments = result.data?.comments ?: return activity.showMessage(result.logMessage.orEmpty())
        val list = activity.findCachedViewById(R.id.ll_comments) as LinearLayout
        list.removeAllViews()
        for (comment in comments) {
            list.addView(TextView(activity).apply { text = activity.getString(R.string.fmt_comment, comment.userName, comment.detail) })
        }
        (activity.findCachedViewById(R.id.btnComment) as TextView).text = comments.size.toString()
        (activity.findCachedViewById(R.id.et_comment) as EditText).text = null
    }
}
