/*
 * Immutable request body with one int state id, which Gson writes under the JSON key "stateId".
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class TownshipByStateRequest {
    @SerializedName("stateId")
    private final int stateId;

    public final int getStateId() {
        return this.stateId;
    }

    public TownshipByStateRequest(int stateId) {
        this.stateId = stateId;
    }
}
