/*
 * Holds the order list from the JSON key orderResponses; the field is final with no setter, so
 * only the constructor or deserialization assigns it.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderListResponse {

    @SerializedName("orderResponses")
    private final List<Order> orderResponses;

    public OrderListResponse(List<Order> orderResponses) {
        this.orderResponses = orderResponses;
    }

    public final List<Order> getOrderResponses() {
        return this.orderResponses;
    }
}
