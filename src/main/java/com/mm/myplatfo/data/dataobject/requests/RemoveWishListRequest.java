package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * The wish id is held as a String, not as a number.
 */
public final class RemoveWishListRequest {

    @b("wishId")
    private String wishId;


    public final String getWishId() {
        return this.wishId;
    }

    public final void setWishId( String wishId) {
        this.wishId = wishId;
    }

    public RemoveWishListRequest( String wishId) {
        this.wishId = wishId;
    }
}
