// Stand-in (declaration only) for a JSON serializer library's serializer map by class, named as the code links it.
package u1;

public abstract class l_2 {

    /** The serializer for the class, or null. */
    public abstract f1.n_2<Object> c(Class<?> type);

    /** A map with the serializer added. */
    public abstract l_2 b(Class<?> type, f1.n_2<Object> serializer);
}
