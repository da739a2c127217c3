// Stand-in for Play services' OnCanceledListener (shrunk `b_2`).
package com.google.android.gms.c;

public interface b_2 {
    void onCanceled();
}
