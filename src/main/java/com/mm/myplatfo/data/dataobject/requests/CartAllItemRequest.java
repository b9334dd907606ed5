/*
 * Request body holding one numeric customer id, which Gson writes under the JSON key "customerId";
 * the id can be changed after construction.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class CartAllItemRequest {
    @SerializedName("customerId")
    private long customerId;

    public final long getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public CartAllItemRequest( long customerId) {
        super();
        this.customerId = customerId;
    }
}
