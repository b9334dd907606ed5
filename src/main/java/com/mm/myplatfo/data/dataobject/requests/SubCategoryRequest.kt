/*
 * Wraps the main category id as a single required Long.
 */
package com.mm.myplatfo.data.dataobject.requests

data class SubCategoryRequest(
    val mainCategoryId: Long
)
