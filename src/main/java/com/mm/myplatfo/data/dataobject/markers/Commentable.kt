/*
 * A model that has a comment count and a nullable id.
 */
package com.mm.myplatfo.data.dataobject.markers

interface Commentable {

    val cmtCount: Int

    val commentableId: Long?
}
