// Stand-in for Play services' sign-in options (the code links them as a_2): only the default exists.
package q3;

public class a_2 {

    /** The default options. */
    public static final a_2 a = new a_2();
}
