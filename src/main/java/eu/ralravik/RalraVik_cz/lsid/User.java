package eu.ralravik.RalraVik_cz.lsid;

import eu.ralravik.javalib.push.Push;

/**
 * The user's account, with the push subscription its changes go to.
 */
public class User implements eu.ralravik.javalib.lsid.User {
    private final Push push;

    /**
     * The push is fixed for the object's life.
     */
    public User(Push push) {
        this.push = push;
    }
}
