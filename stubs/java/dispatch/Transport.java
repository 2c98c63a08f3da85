// Stand-in (declaration only) for Firebase's messaging RPC to the push host.
package dispatch;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.Task;

public abstract class Transport {

    public FirebaseApp app;

    public abstract Task<Bundle> send(String id, String senderId, String scope, Bundle extras);

    public abstract Task<String> extract(Task<Bundle> response);
}
