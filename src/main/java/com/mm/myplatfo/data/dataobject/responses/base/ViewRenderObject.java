/*
 * Carries a status and a message that start null and change only through the setters; BaseResponse
 * and TestResponse inherit both.
 */
package com.mm.myplatfo.data.dataobject.responses.base;

public class ViewRenderObject {

    private String message;
    private Status status;

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }
}
