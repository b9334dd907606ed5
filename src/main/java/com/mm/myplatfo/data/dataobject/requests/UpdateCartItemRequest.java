package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

import v0.q.c.f;

/**
 * cartId and totalQuantity can be changed later, but isReduce is fixed at construction.
 */
public final class UpdateCartItemRequest {
    @b("cartId")
    private long cartId;
    @b("totalQuantity")
    private int totalQuantity;
    @b("reduceFlag")
    private final boolean isReduce;

    public final long getCartId() {
        return this.cartId;
    }

    public final void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public final int getTotalQuantity() {
        return this.totalQuantity;
    }

    public final void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public final boolean isReduce() {
        return this.isReduce;
    }

    public UpdateCartItemRequest( long cartId, int totalQuantity, boolean isReduce) {
        super();
        this.cartId = cartId;
        this.totalQuantity = totalQuantity;
        this.isReduce = isReduce;
    }

    // Fills in default values for the arguments flagged in mask
    public UpdateCartItemRequest(long cartId, int totalQuantity, boolean isReduce, int mask, f marker) {
        // Only bit 4 is checked, and it resets isReduce to false. Other bits and the marker are
        // ignored.
        this(cartId, totalQuantity, (mask & 4) != 0 ? false : isReduce);
    }
}
