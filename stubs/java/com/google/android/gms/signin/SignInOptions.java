// Stand-in for Play services' sign-in options: only the default exists.
package com.google.android.gms.signin;

public class SignInOptions {

    /** The default options. */
    public static final SignInOptions DEFAULT = new SignInOptions();
}
