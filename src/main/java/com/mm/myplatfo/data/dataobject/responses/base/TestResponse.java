/*
 * Mirrors the three JSON-mapped fields of BaseResponse, errorList, responseCode and
 * responseMessage, on top of ViewRenderObject, but has no isSuccess check, so success must be
 * judged from getResponseCode directly.
 */
package com.mm.myplatfo.data.dataobject.responses.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResponse extends ViewRenderObject {

    @SerializedName("errorList")
    private List<BCError> errors;

    /**
     * Holds the code as a string; BaseResponse treats "1" as success, but this class applies no
     * such rule.
     */
    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    public final List<BCError> getErrors() {
        return errors;
    }

    public final String getResponseCode() {
        return responseCode;
    }

    public final String getResponseMessage() {
        return responseMessage;
    }

    public final void setErrors(List<BCError> errors) {
        this.errors = errors;
    }

    public final void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public final void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
