// Stand-in for the tasks library's task: a result or an exception, with completion listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {

    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Adds a completion listener; it is posted to the main thread once the task completes. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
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
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The exception the task failed with, or null. */
    public synchronized Exception getException() {
        return exception;
    }

    /** The result; throws if the task is not complete or failed. */
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** A task completed, on the executor, with what the continuation makes of this one. */
    public <R> Task<R> continueWith(Executor executor, Continuation<? super T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next.getTask();
    }

    /** A task completed as the task that the continuation gives, on the executor, completes. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<? super T, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        continueWith(executor, continuation).addOnCompleteListener(outer -> {
            if (outer.isSuccessful()) {
                outer.getResult().addOnCompleteListener(inner -> next.getTask().complete(inner.result, inner.exception));
            } else {
                next.setException(outer.getException());
            }
        });
        return next.getTask();
    }

    void complete(T result, Exception exception) {
        List<OnCompleteListener<T>> toRun;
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
        for (OnCompleteListener<T> listener : toRun) {
            post(listener);
        }
    }

    private void post(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
