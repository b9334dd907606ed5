/*
 * Pairs a rating value with its count, held as a Long.
 */
package com.mm.myplatfo.data.dataobject.models

data class ProductRating(
    val value: Int,
    val count: Long
)
