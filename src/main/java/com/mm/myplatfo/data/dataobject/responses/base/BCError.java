/*
 * Holds one error entry, a message and a field code read from the JSON keys of the same names;
 * BaseResponse and TestResponse hold lists of these under the key errorList.
 */
package com.mm.myplatfo.data.dataobject.responses.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BCError implements Serializable {

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("fieldCode")
    private String fieldCode;

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getFieldCode() {
        return this.fieldCode;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }
}
