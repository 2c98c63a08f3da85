// Stand-in for the tasks library's task: a result or an exception, with completion listeners run on the main thread.
package t3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {

    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Adds a completion listener; it is posted to the main thread once the task completes. */
    public i_2<T> b(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** True if the task completed with a result. */
    public synchronized boolean l() {
        return complete && exception == null;
    }

    /** The exception the task failed with, or null. */
    public synchronized Exception g() {
        return exception;
    }

    /** The result; throws if the task is not complete or failed. */
    public synchronized T h() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    void complete(T result, Exception exception) {
        List<d_2<T>> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<T> listener : toRun) {
            post(listener);
        }
    }

    private void post(final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.d(this));
    }
}
