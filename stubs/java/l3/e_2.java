// Stand-in for Play services' panorama-ready callback (the code links it as e_2).
package l3;

public interface e_2 {

    void f(a_2 panorama);
}
