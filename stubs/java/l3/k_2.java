// Stand-in for Play services' panorama-ready callback wrapper (the code links it as k_2).
package l3;

public class k_2 {

    public final e_2 a;

    public k_2(e_2 callback) {
        a = callback;
    }
}
