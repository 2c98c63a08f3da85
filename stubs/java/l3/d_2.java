// Stand-in for Play services' map-ready callback (the code links it as d_2).
package l3;

public interface d_2 {

    void a(c_2 map);
}
