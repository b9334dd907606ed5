/*
 * Adds the server's error list, response code and message to the status and message fields
 * inherited from ViewRenderObject, and derives success from the code.
 */
package com.mm.myplatfo.data.dataobject.responses.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse extends ViewRenderObject {

    /**
     * Stays null when the JSON omits errorList.
     */
    @SerializedName("errorList")
    private List<BCError> errors;

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    public final List<BCError> getErrors() {
        return this.errors;
    }

    public final String getResponseCode() {
        return this.responseCode;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    /**
     * Success means responseCode is exactly the string "1": a null code gives false, as do "01" or
     * " 1".
     */
    public final boolean isSuccess() {
        String responseCode = this.responseCode;
        return responseCode != null ? responseCode.equals("1") : false;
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
