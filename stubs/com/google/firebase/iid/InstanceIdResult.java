// Stand-in for Firebase's InstanceIdResult.
package com.google.firebase.iid;

/**
 * Firebase's InstanceIdResult is an interface, not a class.
 */
public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
