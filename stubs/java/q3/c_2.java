// Stand-in for Play services' sign-in API (the code links it as c_2): its client builder and the API.
package q3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class c_2 {

    private c_2() {
    }

    /** Builds the sign-in client. */
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
                @Override
                public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings,
                        SignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new SignInClientImpl();
                }
            };

    /** The sign-in API. */
    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER);
}
