// Stand-in (declaration only) for a JSON serializer library's property name, named as the code links it.
package a1;

public class h_2 implements x0.o_2 {

    /** The simple name. */
    public final String m;

    public h_2(String name) {
        m = name;
    }
}
