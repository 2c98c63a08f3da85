// Stand-in for Play services' client settings: only the per-API settings are kept.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

public class ClientSettings {

    /** Settings of the optional APIs, by API. */
    public final Map<?, ?> optionalApiSettings;

    public ClientSettings(Account account, Set<?> scopes, Map<?, ?> optionalApiSettings, int gravityForPopups, View viewForPopups,
            String packageName, String className, SignInOptions signInOptions) {
        this.optionalApiSettings = optionalApiSettings;
    }
}
