// Stand-in for Google Play services' Task (short name tasks b.e): the stand-in services end each task when
// they make it, with a result or an exception; its listeners run on the main looper, also when added after.
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final T result;
    private final Exception exception;

    public e(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task ended with a result. */
    public boolean a() {
        return exception == null;
    }

    public T b() {
        // Gives null after a failure, where a real Task throws.
        return result;
    }

    public Exception c() {
        return exception;
    }

    /** Runs the listener when the task completes, either way. */
    public e<T> a(Activity activity, a<T> listener) {
        // The activity is ignored, where a real Task detaches this listener when that activity
        // stops.
        post(() -> listener.a(this));
        return this;
    }

    /** Runs the listener if the task fails. */
    public e<T> a(b listener) {
        if (exception != null) {
            post(() -> listener.a(exception));
        }
        return this;
    }

    /** Runs the listener if the task succeeds. */
    public e<T> a(c<T> listener) {
        if (exception == null) {
            post(() -> listener.a(result));
        }
        return this;
    }

    private static void post(Runnable listenerCall) {
        new Handler(Looper.getMainLooper()).post(listenerCall);
    }
}
