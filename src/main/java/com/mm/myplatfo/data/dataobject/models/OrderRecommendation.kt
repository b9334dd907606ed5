/*
 * Parcelable order id, rating and optional remark; @Parcelize generates the parceling code.
 */
package com.mm.myplatfo.data.dataobject.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderRecommendation(
    val orderId:Long,
    val rating:Float,
    val remark:String?
):Parcelable
