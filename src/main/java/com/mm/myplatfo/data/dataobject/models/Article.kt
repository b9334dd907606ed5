/*
 * Holds one article as Gson reads it from JSON, with author, text, image and share fields. It also
 * exposes the article's like and comment data through the Likable and Commentable interfaces.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName
import com.mm.myplatfo.data.dataobject.markers.Commentable
import com.mm.myplatfo.data.dataobject.markers.Likable

/**
 * The JSON key commentCount fills cmtCount, which is the Commentable count. customerLikeStatus
 * falls back to false when the constructor is called without it.
 */
data class Article(

        @SerializedName("articleId")
        val articleId: Long? = 0L,
        @SerializedName("createdById")
        val createdById: Long? = 0L,
        @SerializedName("createdByName")
        val createdByName: String? = "",
        @SerializedName("createdByImageUrl")
        val createdByImageUrl: String? = "",
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("articleImageUrl")
        val articleImageUrl: String? = "",
        @SerializedName("timeAgo")
        val timeAgo: String? = "",
        @SerializedName("commentCount")
        override val cmtCount: Int,
        @SerializedName("likeCount")
        override val likeCount: Int,
        @SerializedName("customerLikeStatus")
        override val customerLikeStatus: Boolean = false,
        @SerializedName("facebookShareUrl")
        val facebookShareUrl: String?
) : Likable, Commentable {
    /**
     * Reuses articleId as the Commentable id, so this is null whenever articleId is null.
     */
    override val commentableId: Long?
        get() = articleId
}
