// Stand-in (declaration only) for a JSON serializer library's serializer provider, named as the code links it.
package f1;

public abstract class z_2 {

    /** The active view, or null. */
    public Class<?> n;

    public abstract boolean M(y_2 feature);

    /** Reports a bad definition of the given type; does not return normally. */
    public abstract void n(Class<?> type, String message);

    public abstract i_2 s(i_2 baseType, Class<?> subclass);

    public abstract n_2<Object> C(i_2 type, t1.b_2 property);

    public abstract n_2<Object> D(Class<?> type, t1.b_2 property);
}
