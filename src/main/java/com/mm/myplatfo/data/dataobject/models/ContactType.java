/*
 * Lists the contact channels, each pairing a drawable resource id for its icon with a fixed
 * display label such as "Facebook Page"; both values are set once and only read through getters.
 */
package com.mm.myplatfo.data.dataobject.models;

import mm.com.remax.R;

public enum ContactType {
    PHONE(R.drawable.ic_phone,"Phone"),
    EMAIL(R.drawable.ic_email,"Email"),
    FACEBOOK_PAGE(R.drawable.ic_facebook,"Facebook Page"),
    MESSENGER(R.drawable.ic_message,"Messenger"),
    WEBSITE(R.drawable.ic_browser,"Website");

    private final int resId;
    private final String type;

    ContactType(int resId,String type) {
        this.resId = resId;
        this.type=type;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getType() {
        return this.type;
    }
}
