// Stand-in for the calendar library's event: one row of the event provider.
package r5;

public class c_2 {

    /** Description. */
    public String b;

    /** Location. */
    public String c;

    /** Start, in milliseconds. */
    public long d;
}
