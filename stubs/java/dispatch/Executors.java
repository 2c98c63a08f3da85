// Stand-in (declaration only) for Firebase's shared continuations.
package dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class Executors {

    /** Gives the task's result as it is. */
    public static final Continuation<Object, Object> DIRECT = Task::getResult;
}
