/*
 * Wraps the JSON commentList array; comments stays null when that key is absent.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class CommentList(
        @SerializedName("commentList")
        val comments: List<Comment>?
)
