/*
 * Carries an order id with the rating number and review text for it.
 */
package com.mm.myplatfo.data.dataobject.requests

data class PostOrderRatingRequest(
    val orderId: Long,
    val rating: Int,
    val review: String
)
