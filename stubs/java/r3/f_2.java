// Stand-in (declaration only) for Play services' sign-in callbacks (the code links them as f_2).
package r3;

public interface f_2 {

    /** Called with the sign-in response. */
    void O(l_2 response);
}
