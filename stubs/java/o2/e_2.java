// Stand-in for Play services' availability checker (the code links it as e_2): a lock and the one instance.
package o2;

public class e_2 {

    /** Lock for the instance. */
    public static final Object c = new Object();

    /** The instance. */
    public static final e_2 d = new e_2();
}
