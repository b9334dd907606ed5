/*
 * Immutable request body sending a device token under "deviceToken", together with a device type
 * that the constructor always sets to 1; neither value can change afterwards.
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class UpdateTokenRequest {
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("deviceType")
    private final int deviceType;

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public UpdateTokenRequest( String deviceToken) {
        this.deviceToken = deviceToken;
        this.deviceType = 1;
    }
}
