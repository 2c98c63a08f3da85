package app.core;

import android.util.Log;

import com.dalberix.cisecurity.resident.UnsafeAccessor;

/** Passes a fetched FCM registration token on to the registrar's token holder. */
public class FcmTokenListener implements t3.d_2<String>
{
	public final FcmRegistrar registrar;
	public FcmTokenListener(FcmRegistrar reg) {
	    registrar = reg;
        }

    @Override
    public void d(t3.i_2<String> task) {
        // A failed fetch is only logged; nothing retries it.
        if (!task.l()) {
            Log.e("GCMHelper", "Fetching FCM registration token failed", task.g());
        } else {
            String token = task.h();
            // A null token or a missing holder is dropped without notice.
            if (token != null){
                UnsafeAccessor holder = registrar.tokenHolder;
                if (holder != null) {
                    // unsafe is set before onTokenReceived() so the callback can read it.
                    holder.unsafe = token;
                    holder.onTokenReceived();
                }
            }
        }
    }
}
