/*
 * Pairs a product id with a customer id, both as plain Long values.
 */
package com.mm.myplatfo.data.dataobject.requests

data class ProductDetailRequest(
    val productId: Long,
    val customerId: Long
)
