// Stand-in for Play services' client settings (the code links them as b_2): only the per-API settings are kept.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import java.util.Map;
import java.util.Set;

public class b_2 {

    /** Settings of the optional APIs, by API. */
    public final Map<?, ?> d;

    public b_2(Account account, Set<?> scopes, Map<?, ?> optionalApiSettings, int gravityForPopups, View viewForPopups,
            String packageName, String className, q3.a_2 signInOptions) {
        d = optionalApiSettings;
    }
}
