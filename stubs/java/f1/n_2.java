// Stand-in (declaration only) for a JSON serializer library's value serializer, named as the code links it.
package f1;

public abstract class n_2<T> {

    /** True if the serializer writes its value unwrapped, without a field name. */
    public boolean e() {
        return false;
    }

    /** The serializer to use when unwrapping under the given name transformer. */
    public n_2<T> h(x1.r_2 unwrapper) {
        return this;
    }

    /** True if the value counts as empty. */
    public boolean d(z_2 provider, T value) {
        return value == null;
    }

    public abstract void f(T value, x0.f_2 gen, z_2 provider);

    public abstract void g(T value, x0.f_2 gen, z_2 provider, q1.h_2 typeSer);
}
