/*
 * Request body carrying a customer id as a string, which Gson writes under the key "customerId";
 * the setter leaves the value changeable after construction.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class ArticleRequest {

    @SerializedName("customerId")
    private String customerId;


    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public ArticleRequest(String customerId) {
        this.customerId = customerId;
    }
}
