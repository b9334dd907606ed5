/*
 * Both date bounds default to null, so either may be left out.
 */
package com.mm.myplatfo.data.dataobject.requests

data class OrderListRequest(
    val startDate: String? = null,
    val endDate: String? = null,
)
