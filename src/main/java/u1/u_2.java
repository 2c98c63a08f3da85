package u1;

import f1.z_2;

import w0.k0_2;

/**
 * Object id state of one object during serialization: the id value
 * and whether it has been written.
 */
public final class u_2
{
	public final k0_2<?> a;
	/**
     * Value to use as Object Id during serialization, if
     * one is needed.
     */
    public Object b;

	/**
     * Flag that indicates whether an Object Id has been written
     * for object or not.
     */
    public boolean c = false;

    public u_2(k0_2<?> a) {
        this.a = a;
    }
    
    /**
     * Writes the object id and marks it as written.
     */
    public void a(x0.f_2 g, z_2 p, j_2 oi)
    {
        // c is set before writing, so it stays true even if writing then throws.
        c = true;
        if (g.k()) {
            g.J(b == null ? null : b.toString());
        } else {
            // When oi.b is null nothing is written, but c is still true.
            x0.o_2 name = oi.b;
            if (name != null) {
                g.y(name);
                oi.d.f(b, g, p);
            }
        }
    }
    
    /**
     * Helper method used to check whether we need to write an Object Id
     * reference; and if so, do it.
     * 
     * @return True if Object Id was written and nothing else needs to be done;
     *   false if calling code still needs to write the value
     */
    public boolean b(x0.f_2 g, z_2 prov,
            j_2 oi)
    {
        try {
        // With no id assigned the caller writes the full value.
        if (b == null) { // not seen yet
            return false;
        }
        // write the id only if it has been written already, or is always written as id
        if (!c && !oi.e) {
            return false;
        }
        if (g.k()) {
            g.J(String.valueOf(b));
            return true;
        }
        oi.d.f(b, g, prov);
        return true;
        } catch (Throwable thrown) {
            // Any throwable leaves unwrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
