/*
 * Handles completion of a registration token fetch: a failure is logged with its exception, and a
 * non-null token is stored in the registrar's holder, after which the holder's onTokenReceived is
 * called.
 */
package app.core;

import android.util.Log;

import com.dalberix.cisecurity.resident.UnsafeAccessor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Passes a fetched FCM registration token on to the registrar's token holder. */
public class FcmTokenListener implements OnCompleteListener<String>
{
	public final FcmRegistrar registrar;
	public FcmTokenListener(FcmRegistrar reg) {
	    registrar = reg;
        }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.e("GCMHelper", "Fetching FCM registration token failed", task.getException());
        } else {
            String token = task.getResult();
            if (token != null){
                UnsafeAccessor holder = registrar.tokenHolder;
                if (holder != null) {
                    // The token is stored before onTokenReceived runs, so the holder can read its
                    // field inside that callback.
                    holder.unsafe = token;
                    holder.onTokenReceived();
                }
            }
        }
    }
}
