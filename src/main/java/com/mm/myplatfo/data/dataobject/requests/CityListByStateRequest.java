/*
 * Immutable request body with one numeric state id, which Gson writes under the JSON key "stateId"
 * when serialized.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class CityListByStateRequest {
    @SerializedName("stateId")
    private final long stateId;

    public final long getStateId() {
        return this.stateId;
    }

    public CityListByStateRequest( long stateId) {
        super();
        this.stateId = stateId;
    }
}
