/*
 * Gathers checkout choices (payment type, cart items, city, township, delivery address, remark and
 * reward points) in mutable fields that all start as null, so callers can set them one at a time.
 */
package com.mm.myplatfo.data.dataobject.tempVO

import com.mm.myplatfo.data.dataobject.markers.SimpleSpinnerData
import com.mm.myplatfo.data.dataobject.models.CartItemPreloaded
import com.mm.myplatfo.data.dataobject.models.PaymentType
import com.mm.myplatfo.data.dataobject.models.Township

data class TempCheckOut(
    var paymentType: PaymentType? = null,
    var cartItemPreloadeds: List<CartItemPreloaded>? = null,
    var city: SimpleSpinnerData? = null,
    var township: Township? = null,
    var deliveryAddress:String? = null,
    var remark:String?=null,
    var rewardPointAmount:Int?=null
)
