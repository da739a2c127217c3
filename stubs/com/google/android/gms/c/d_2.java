// Stand-in for Play services' OnFailureListener (shrunk `d_2`).
package com.google.android.gms.c;

public interface d_2 {
    void onFailure(Exception exception);
}
