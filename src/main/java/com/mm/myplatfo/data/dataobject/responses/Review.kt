/*
 * Carries the text content of a single review.
 */
package com.mm.myplatfo.data.dataobject.responses

data class Review(val content: String)
