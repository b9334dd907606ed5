/*
 * Holds the wish-list items read from the JSON key wishItemList, with a no-argument constructor
 * that leaves the list null.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.WishedProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AllWishListResponse {

    @SerializedName("wishItemList")
    private List<WishedProduct> wishItemList;

    public AllWishListResponse( List<WishedProduct> wishItemList) {

        this.wishItemList = wishItemList;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public AllWishListResponse(List<WishedProduct> wishItemList, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces the passed list with null, so a mask of 1 discards the argument;
        // marker is never read.
        this((mask & 1) != 0 ? null : wishItemList);
    }

    public final List<WishedProduct> getWishItemList() {
        return this.wishItemList;
    }

    public final void setWishItemList(List<WishedProduct> wishItemList) {
        this.wishItemList = wishItemList;
    }

    /**
     * Mask 1 routes through the default path, so the list starts null.
     */
    public AllWishListResponse() {
        this(null, 1, null);
    }
}
