/*
 * Request body that sets a cart entry's quantity: the cart id and total quantity stay mutable,
 * while the reduce flag is fixed at construction and sent under the JSON key "reduceFlag".
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateCartItemRequest {
    @SerializedName("cartId")
    private long cartId;
    @SerializedName("totalQuantity")
    private int totalQuantity;
    /**
     * The JSON key differs from the field name, so renaming the field does not change what is
     * sent.
     */
    @SerializedName("reduceFlag")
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
    public UpdateCartItemRequest(long cartId, int totalQuantity, boolean isReduce, int mask, DefaultConstructorMarker marker) {
        // Bit value 4 marks the third argument; mask 4 forces isReduce to false whatever was
        // passed, while mask 0 keeps it.
        this(cartId, totalQuantity, (mask & 4) != 0 ? false : isReduce);
    }
}
