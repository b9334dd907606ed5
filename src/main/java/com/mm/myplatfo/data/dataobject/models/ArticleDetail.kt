/*
 * Holds the fuller form of one article as Gson reads it from JSON, under its own key names such as
 * articleTitle and userName. It fills the same Likable and Commentable roles as Article.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.Commentable
import com.mm.myplatfo.data.dataobject.markers.Likable

/**
 * Two counts come from separate keys: commentCount fills the nullable commentCount, while cmtCount
 * fills the Commentable count. Unlike in Article, facebookShareUrl is non-null here.
 */
data class ArticleDetail(

        @SerializedName("articleId")
        val articleId: Long? = 0L,
        @SerializedName("articleTitle")
        val articleTitle: String? = "",
        @SerializedName("articleContent")
        val articleContent: String? = "",
        @SerializedName("articleImageUrl")
        val articleImageUrl: String? = "",
        @SerializedName("userName")
        val userName: String? = "",
        @SerializedName("userImageUrl")
        val userImageUrl: String? = "",
        @SerializedName("timeAgo")
        val timeAgo: String? = "",
        @SerializedName("commentCount")
        val commentCount: Int? = 0,
        @SerializedName("cmtCount")
        override val cmtCount: Int,
        @SerializedName("likeCount")
        override val likeCount: Int,
        @SerializedName("customerLikeStatus")
        override val customerLikeStatus: Boolean = false,
        @SerializedName("facebookShareUrl")
        val facebookShareUrl: String
) : Likable, Commentable {
    /**
     * As in Article, the comment target id is articleId, and it is null when articleId is null.
     */
    override val commentableId: Long?
        get() = articleId
}
