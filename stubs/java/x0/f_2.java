// Stand-in (declaration only) for a JSON serializer library's generator, named as the code links it.
package x0;

public abstract class f_2 {

    /** True if the output format writes object ids natively. */
    public abstract boolean k();

    /** Writes a native object id. */
    public abstract void J(String id);

    /** Writes a field name. */
    public abstract void y(o_2 name);

    /** Sets the value being written. */
    public abstract void p(Object value);
}
