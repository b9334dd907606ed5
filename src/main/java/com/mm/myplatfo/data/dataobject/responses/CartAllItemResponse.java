/*
 * Holds a cart's total cost, its description and the cart item list, each mapped from the JSON key
 * named above its field; both cost values are strings, not numbers, and a no-argument construction
 * yields empty strings and a null list.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.CartItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CartAllItemResponse {

    @SerializedName("totalCost")
    private String totalCost;

    @SerializedName("totalCostDesc")
    private String totalCostDesc;

    @SerializedName("cartResponses")
    private List<CartItem> cartResponses;

    public CartAllItemResponse(String totalCost, String totalCostDesc, List<CartItem> cartResponses) {
        this.totalCost = totalCost;
        this.totalCostDesc = totalCostDesc;
        this.cartResponses = cartResponses;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public CartAllItemResponse(String totalCost, String totalCostDesc, List cartResponses, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask pick defaults for totalCost, totalCostDesc and cartResponses;
        // the strings default to empty and the list to null, so for example mask 2 keeps the given
        // cost and list but sets the description to an empty string.
        this((mask & 1) != 0 ? "" : totalCost, (mask & 2) != 0 ? "" : totalCostDesc, (mask & 4) != 0 ? null : cartResponses);
    }

    public final List<CartItem> getCartResponses() {
        return this.cartResponses;
    }

    public final String getTotalCost() {
        return this.totalCost;
    }

    public final String getTotalCostDesc() {
        return this.totalCostDesc;
    }

    public final void setCartResponses(List<CartItem> cartResponses) {
        this.cartResponses = cartResponses;
    }

    public final void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public final void setTotalCostDesc(String totalCostDesc) {
        this.totalCostDesc = totalCostDesc;
    }

    public CartAllItemResponse() {
        // Mask 7 is 1|2|4, so all three defaults apply: totalCost and totalCostDesc become "" and
        // cartResponses becomes null.
        this(null, null, null, 7, null);
    }
}
