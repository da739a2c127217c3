// Stand-in for Play services' Task (shrunk `h`): a task completed when made, whose listeners run on the main looper.
package com.google.android.gms.c;

import android.os.Handler;
import android.os.Looper;

public class h<TResult> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final TResult result;
    private final Exception exception;

    public h(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    // isSuccessful
    public boolean b() {
        return exception == null;
    }

    // getResult
    public TResult d() {
        return result;
    }

    // getException
    public Exception e() {
        return exception;
    }

    // addOnCompleteListener
    public h<TResult> a(final c_2<TResult> listener) {
        mainHandler.post(() -> listener.onComplete(this));
        return this;
    }

    // addOnCanceledListener: the task is never cancelled
    public h<TResult> a(b_2 listener) {
        return this;
    }

    // addOnFailureListener
    public h<TResult> a(final d_2 listener) {
        if (exception != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
