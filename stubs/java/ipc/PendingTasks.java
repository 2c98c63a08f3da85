// Stand-in (declaration only) for Play services' messenger client: its pending requests by message id.
package ipc;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class PendingTasks {

    public final Map<String, Task<?>> tasks = new HashMap<>();
}
