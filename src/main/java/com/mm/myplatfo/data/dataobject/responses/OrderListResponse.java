package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Order;

import g.f.c.z.b;

import java.util.List;

/**
 * orderResponses is final, has no setter and has no no-argument constructor, so it is set only
 * here.
 */
public final class OrderListResponse {

    @b("orderResponses")
    private final List<Order> orderResponses;

    public OrderListResponse(List<Order> orderResponses) {
        this.orderResponses = orderResponses;
    }

    public final List<Order> getOrderResponses() {
        return this.orderResponses;
    }
}
