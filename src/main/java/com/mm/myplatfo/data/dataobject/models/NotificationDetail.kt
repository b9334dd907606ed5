/*
 * Maps a single notification's JSON. It is like Notification without shortDescription and icon,
 * and notiText still fills description.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class NotificationDetail (
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("notiText")
        val description: String,
        @SerializedName("notiImage")
        val image: String,
        @SerializedName("notiDateTime")
        val time: String
)
