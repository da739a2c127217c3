// Stand-in for Play services' OnCompleteListener (shrunk `c_2`).
package com.google.android.gms.c;

public interface c_2<TResult> {
    void onComplete(h<TResult> task);
}
