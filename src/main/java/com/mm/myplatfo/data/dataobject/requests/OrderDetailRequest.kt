/*
 * Holds one order id and no other data for the request.
 */
package com.mm.myplatfo.data.dataobject.requests

data class OrderDetailRequest(
    val orderId: Long
)
