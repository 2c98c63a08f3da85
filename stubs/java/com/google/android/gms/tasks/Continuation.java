// Stand-in for the tasks library's continuation: makes the next result from a completed task.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {

    R then(Task<? extends T> task);
}
