/*
 * Push notification payload read by Gson; the JSON key body fills message, and notificationType
 * stays a raw Int.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class PushNotification(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val message: String,
    @SerializedName("notificationType")
    val notificationType: Int,
)
