/*
 * Holds a mutable notification list that the JSON key notiResponses fills, exposed under the
 * shorter name notiList; with no constructor declared it starts null.
 */
package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NotificationsResponse {
    @SerializedName("notiResponses")
    private List<Notification> notiList;

    public final List<Notification> getNotiList() {
        return this.notiList;
    }

    public final void setNotiList(List<Notification> notiList) {
        this.notiList = notiList;
    }
}
