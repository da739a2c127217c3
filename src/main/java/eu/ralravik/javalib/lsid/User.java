package eu.ralravik.javalib.lsid;

/**
 * The user's account on the app's servers.
 */
public interface User {
}
