/*
 * Reads one comment from JSON through Gson, renaming the customer and comment keys to shorter
 * property names.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class Comment(
        @SerializedName("commentId")
        val id: Long?,

        @SerializedName("customerId")
        val userId: Long?,

        @SerializedName("customerName")
        val userName: String?,

        @SerializedName("customerImageUrl")
        val userImage: String?,

        @SerializedName("comment")
        val detail: String?,

        @SerializedName("timeAgo")
        val date: String?,

        val likeCount: Int?
) {

}
