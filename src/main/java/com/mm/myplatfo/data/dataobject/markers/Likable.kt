/*
 * Exposes the like count and whether the current customer liked the item.
 */
package com.mm.myplatfo.data.dataobject.markers

/**
 * isLiked just mirrors customerLikeStatus.
 */
interface Likable {

    val likeCount: Int
    val customerLikeStatus: Boolean
    val isLiked: Boolean
        get() = customerLikeStatus
}
