/*
 * Wraps the township list read from the JSON key townshipList; the list can be replaced through
 * its setter.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Township;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TownshipResponse {

    @SerializedName("townshipList")
    private List<Township> townshipList;

    public TownshipResponse(List<Township> townshipList) {

        this.townshipList = townshipList;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public TownshipResponse(List townshipList, int mask, DefaultConstructorMarker marker) {
        // A mask with bit 1 set drops the argument and leaves the list null; marker is not read.
        this((mask & 1) != 0 ? null : townshipList);
    }

    public final List<Township> getTownshipList() {
        return this.townshipList;
    }

    public final void setTownshipList(List<Township> townshipList) {
        this.townshipList = townshipList;
    }

    /**
     * Mask 1 makes the list start null.
     */
    public TownshipResponse() {
        this(null, 1, null);
    }
}
