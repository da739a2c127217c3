// Stand-in for Firebase's FirebaseInstanceId: makes one random token and keeps it for the process.
package com.google.firebase.iid;

import com.google.android.gms.c.h;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    // getInstance
    public static synchronized FirebaseInstanceId a() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    // getInstanceId
    public h<a_2> d() {
        return new h<>(new a_2(token), null);
    }
}
