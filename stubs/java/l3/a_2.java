// Stand-in for Play services' street view panorama (the code links it as a_2): wraps its delegate.
package l3;

public class a_2 {

    public final m3.d_2 a;

    public a_2(m3.d_2 delegate) {
        a = delegate;
    }
}
