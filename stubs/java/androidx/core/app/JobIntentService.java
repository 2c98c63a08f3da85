// Stand-in for the support library's JobIntentService: a Service that runs queued work one at a time on a background thread.
package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {

    private final Object lock = new Object();
    private ExecutorService executor;
    private int pending;

    /** Starts the service class with the work; the job id is not needed by this stand-in. */
    public static void enqueueWork(Context context, Class cls, int jobId, Intent work) {
        // A copy of the work (action, data, extras) aimed at the service class.
        Intent intent = new Intent(work);
        intent.setComponent(new ComponentName(context, cls));
        context.startService(intent);
    }

    /** Handles one piece of work, on the background thread. */
    public abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, getClass().getSimpleName() + "-work");
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final Intent work = intent;
        synchronized (lock) {
            pending++;
        }
        executor.execute(() -> {
            try {
                onHandleWork(work);
            } finally {
                synchronized (lock) {
                    pending--;
                    if (pending == 0) {
                        // Android stops the service only if no later start has come in.
                        stopSelf(startId);
                        lock.notifyAll();
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    /** For tests: waits until all started work has run; false if the time ran out first. */
    public boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (pending > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                lock.wait(left);
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
