package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a banner can be built with no arguments.
 */
data class Banner(

    /** unique identifier for the banner image*/
    @SerializedName("imageId")
    val imageId: Int? = 0,
    /** image url for the banner */
    @SerializedName("imageUrl")
    val imageUrl: String? = ""
)
