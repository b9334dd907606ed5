/*
 * Holds only an article id, with the property name as its JSON key.
 */
package com.mm.myplatfo.data.dataobject.requests

data class CommentsByArticleRequest(
    val articleId: Long
)
