/*
 * Request body holding a list of cart ids under the JSON key "cartIdList"; the constructor and
 * setter store the caller's list reference directly.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PreloadOrderRequest {
    @SerializedName("cartIdList")
    private List<Long> cartIdList;

    public final List<Long> getCartIdList() {
        return this.cartIdList;
    }

    public final void setCartIdList( List<Long> cartIdList) {
        this.cartIdList = cartIdList;
    }

    public PreloadOrderRequest( List<Long> cartIdList) {
        this.cartIdList = cartIdList;
    }


}
