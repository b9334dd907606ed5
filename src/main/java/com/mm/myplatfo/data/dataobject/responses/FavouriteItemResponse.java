/*
 * Holds a mutable list of favourite items in the data field, which, unlike its sibling classes,
 * has no SerializedName annotation.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.FavouriteItem;

import java.util.List;

public final class FavouriteItemResponse {

    private List<FavouriteItem> data;

    public final List<FavouriteItem> getData() {
        return this.data;
    }

    public final void setData(List<FavouriteItem> data) {
        this.data = data;
    }
}
