/*
 * Maps one notification from JSON through Gson. Several keys differ from the property names:
 * notiText fills description, notiImage fills image and summaryImage fills icon. time stays a raw
 * string.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class Notification (
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("notiText")
        val description: String,
        @SerializedName("shortDescription")
        val shortDescription: String,
        @SerializedName("notiImage")
        val image: String,
        @SerializedName("summaryImage")
        val icon: String,
        @SerializedName("notiDateTime")
        val time: String
)
