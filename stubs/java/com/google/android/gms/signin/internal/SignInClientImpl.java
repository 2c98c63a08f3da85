// Stand-in for Play services' sign-in client: the client that needs sign-in.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.api.Api;

public class SignInClientImpl implements Api.Client {

    @Override
    public boolean requiresSignIn() {
        return true;
    }
}
