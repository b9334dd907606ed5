package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase messaging's FirebaseInstanceId, which is not served: only the token call
 * the app makes. The token is made once and kept for the install (here, the process).
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
