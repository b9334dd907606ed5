/*
 * Request body holding one wish id as a string, which Gson writes under the JSON key "wishId"; the
 * setter can change it.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class RemoveWishListRequest {

    @SerializedName("wishId")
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
