package eu.ralravik.RalraVik_cz.dependency;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the looper's thread: at once when called there, otherwise posted to it.
 */
public class HandlerWrapper implements eu.ralravik.javalib.dependency.HandlerWrapper {
    private final Handler handler;

    public HandlerWrapper(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void post(Runnable runnable) {
        // On the looper's thread the runnable runs before post() returns; from any other thread it
        // is queued.
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
