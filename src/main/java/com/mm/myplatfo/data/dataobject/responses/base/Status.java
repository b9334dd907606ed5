package com.mm.myplatfo.data.dataobject.responses.base;

/**
 * Reordering these constants changes their ordinal() values and compareTo order.
 */
public enum Status {
    ERROR,
    SESSION_EXPIRED,
    SUCCESS,
    VERSION_UPDATE
    ,ERROR_UNKNOWN
    ,NO_DATA
    ,NO_CONNECTION
}
