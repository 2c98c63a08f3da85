// Stand-in (declaration only) for Firebase's shared continuations.
package dispatch;

import tasks.Callback;
import tasks.Task;

public final class Executors {

    /** Gives the task's result as it is. */
    public static final Callback<Object, Object> DIRECT = Task::getResult;
}
