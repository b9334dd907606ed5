/*
 * Immutable request body holding one numeric customer id, set only in the constructor and written
 * by Gson under the JSON key "customerId".
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class LogOutRequest {
    @SerializedName("customerId")
    private final long customerId;

    public final long getCustomerId() {
        return this.customerId;
    }

    public LogOutRequest( long customerId) {
        super();
        this.customerId = customerId;
    }
}
