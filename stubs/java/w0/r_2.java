// Stand-in (declaration only) for a JSON serializer library's inclusion setting, named as the code links it.
package w0;

public final class r_2 {

    /** Which values are written. */
    public enum a_2 {
        NON_EMPTY
    }
}
