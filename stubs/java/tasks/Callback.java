// Stand-in (declaration only) for the tasks library's continuation.
package tasks;

public interface Callback<T, R> {

    R execute(Task<? extends T> task);
}
