/*
 * Describes one line of an order, read by Gson from the entries in OrderDetail's itemList.
 */
package com.mm.myplatfo.data.dataobject.models

import com.google.gson.annotations.SerializedName

/**
 * The key totalItem maps to quantity and itemImageUrl maps to image. The image and both price
 * texts may be null.
 */
data class OrderItem(
    @SerializedName("orderItemId") val id:Long,
    @SerializedName("name") val name:String,
    @SerializedName("description") val description:String,
    @SerializedName("itemCostText")val costText:String,
    @SerializedName("totalItem")val quantity:Int,
    @SerializedName("itemImageUrl")val image:String?,
    @SerializedName("originalItemCostText")val originalItemCostText: String?,
    @SerializedName("discountText")val discountText: String?
    )
