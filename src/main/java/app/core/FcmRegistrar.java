package app.core;

import android.content.Context;

import com.dalberix.cisecurity.resident.UnsafeAccessor;
import com.google.firebase.FirebaseApp;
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
		t3.i_2<String> task = getToken(m);
		// The listener handles both success and failure of the task.
		task.b(new FcmTokenListener(this));
	}

	@SuppressWarnings("unchecked")
	private t3.i_2<String> getToken(FirebaseMessaging fm) {
			// use the instance id token source when present
			h5.a_2 tokenSource = fm.b;
			if (tokenSource != null) {
				return tokenSource.a();
			}
			// The new source is handed to n2.m_2 on fm.h; the returned task completes only when
			// that runnable sets it.
			t3.j_2<String> taskCompletionSource = new t3.j_2<>();
			fm.h.execute(new n2.m_2(fm, taskCompletionSource));
			t3.i_2<String> task = taskCompletionSource.a;
			return task;
	}
}
