package app.core;

import android.content.Context;

import com.dalberix.cisecurity.resident.UnsafeAccessor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

/** Fetches the FCM registration token and hands it to the token holder. **/
public class FcmRegistrar {

	public UnsafeAccessor tokenHolder;



	public FcmRegistrar(Context ctx, UnsafeAccessor accessor) {
		tokenHolder = accessor;
	}

	public void registerToken( ) {
		FirebaseMessaging m;
		// getInstance runs under the FirebaseMessaging class lock, so callers holding that lock
		// are serialized with it.
		synchronized (FirebaseMessaging.class) {
			m = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
		}
		Task<String> task = getToken(m);
		// The listener handles both success and failure of the task.
		task.addOnCompleteListener(new FcmTokenListener(this));
	}

	@SuppressWarnings("unchecked")
	private Task<String> getToken(FirebaseMessaging fm) {
			// use the instance id token source when present
			FirebaseInstanceIdInternal tokenSource = fm.iid;
			if (tokenSource != null) {
				return tokenSource.getTokenTask();
			}
			// The new source is handed to n2.m_2 on fm.initExecutor; the returned task completes
			// only when that runnable sets it.
			TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
			fm.initExecutor.execute(new n2.m_2(fm, taskCompletionSource));
			return taskCompletionSource.getTask();
	}
}
