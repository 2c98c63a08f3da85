// Stand-in for Firebase's token fetch: gives one random registration token per install, kept in the app's preferences.
package n2;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;

public class m_2 implements Runnable {

    private static final String PREFS = "firebase_messaging_token";
    private static final String KEY = "token";

    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public m_2(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(token());
        } catch (Exception e) {
            source.setException(e);
        }
    }

    private String token() {
        synchronized (m_2.class) {
            SharedPreferences prefs = messaging.context.getSharedPreferences(PREFS, 0);
            String token = prefs.getString(KEY, null);
            if (token == null) {
                // Makes the token from 48 local random bytes and stores it in preferences, unlike
                // Firebase, whose registration tokens are issued by its servers.
                byte[] bytes = new byte[48];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString(KEY, token).commit();
            }
            return token;
        }
    }
}
