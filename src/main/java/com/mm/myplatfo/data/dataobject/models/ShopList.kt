/*
 * Wraps the shopLocationList JSON array as a list of Shop objects.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

data class ShopList(
    @SerializedName("shopLocationList") val shopList: List<Shop>
)
