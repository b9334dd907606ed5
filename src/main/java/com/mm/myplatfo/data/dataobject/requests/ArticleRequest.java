package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * The customer id is a String here, unlike the long that CartAllItemRequest and LogOutRequest use.
 */
public final class ArticleRequest {

    @b("customerId")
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
