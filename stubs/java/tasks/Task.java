// Stand-in (declaration only) for the tasks library's task.
package tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {

    public abstract T getResult();

    public abstract <R> Task<R> continueWith(Executor executor, Callback<? super T, R> callback);

    public abstract <R> Task<R> continueWithTask(Executor executor, Callback<? super T, Task<R>> callback);
}
