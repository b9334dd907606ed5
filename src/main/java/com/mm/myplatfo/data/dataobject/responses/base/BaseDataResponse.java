package com.mm.myplatfo.data.dataobject.responses.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every APIService reply, with its payload under "data".
 */
public class BaseDataResponse<T> extends BaseResponse {

    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }
}
