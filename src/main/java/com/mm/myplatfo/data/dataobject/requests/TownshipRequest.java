/*
 * Request body holding one int city id under the JSON key "cityId"; the setter lets it change
 * after construction.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class TownshipRequest {
    @SerializedName("cityId")
    private int cityId;

    public final int getCityId() {
        return this.cityId;
    }

    public final void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public TownshipRequest(int cityId) {
        this.cityId = cityId;
    }
}
