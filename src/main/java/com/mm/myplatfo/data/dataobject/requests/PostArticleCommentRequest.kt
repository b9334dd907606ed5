/*
 * Pairs an article id with the comment text to post on it.
 */
package com.mm.myplatfo.data.dataobject.requests

data class PostArticleCommentRequest(
    val articleId: Long,
    val comment: String
)
