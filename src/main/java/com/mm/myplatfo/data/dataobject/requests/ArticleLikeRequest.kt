/*
 * Wraps one article id; Gson would key it by the property name.
 */
package com.mm.myplatfo.data.dataobject.requests

data class ArticleLikeRequest(
    val articleId: Long
)
