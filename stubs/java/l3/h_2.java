// Stand-in for Play services' map-ready callback wrapper (the code links it as h_2).
package l3;

public class h_2 {

    public final d_2 a;

    public h_2(d_2 callback) {
        a = callback;
    }
}
