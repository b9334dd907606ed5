/*
 * Carries an update notice read from JSON: whether an update is required, the device type, and
 * optional title, description, version and download link, the last read from the key dowloadURL as
 * spelled.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class UpdateRequiredInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("isVersionUpdate") val isUpdateRequired: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceTypeDesc") val deviceTypeDesc: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("dowloadURL") val downloadURL: String?
)
