package com.mm.myplatfo.data.dataobject.responses.base;

import g.f.c.z.b;

import java.io.Serializable;

/**
 * One error entry pairing a message with a fieldCode. It is Serializable, so changing its fields
 * changes its serialized form.
 */
public final class BCError implements Serializable {

    @b("errorMessage")
    private String errorMessage;

    @b("fieldCode")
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
