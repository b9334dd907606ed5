package com.mm.myplatfo.data.dataobject.markers;

/**
 * Items that carry a comment count and an id to comment against.
 */
public interface Commentable {

    int getCmtCount();

    Long getCommentableId();
}
