// Stand-in (declaration only) for the tasks library's completion listener.
package tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
