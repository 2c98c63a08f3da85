// Stand-in (declaration only) for a JSON serializer library's object id writer, named as the code links it.
package u1;

public class j_2 {

    /** Name of the id property, or null. */
    public x0.o_2 b;
    /** Serializer of the id. */
    public f1.n_2<Object> d;
    /** True if the id is always written as a reference. */
    public boolean e;
}
