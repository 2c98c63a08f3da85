// Stand-in for Play services' sign-in client (the code links it as a_2): the client that needs sign-in.
package r3;

public class a_2 implements com.google.android.gms.common.api.a_2.f_2 {

    @Override
    public boolean i() {
        return true;
    }
}
