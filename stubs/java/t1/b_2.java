// Stand-in (declaration only) for a JSON serializer library's property writer, named as the code links it.
package t1;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class b_2 {

    /** Property name. */
    public a1.h_2 o;
    /** Declared type, or null. */
    public f1.i_2 s;
    /** Getter, or null for a field. */
    public Method v;
    /** Field, used when there is no getter. */
    public Field w;
    /** Value serializer, or null until one is found. */
    public f1.n_2<Object> x;
    /** Type serializer, or null. */
    public q1.h_2 z;
    /** Serializers found so far, by runtime class. */
    public u1.l_2 A;
    /** Value to suppress, or null. */
    public Object C;

    public b_2(b_2 src, a1.h_2 name) {
        o = name;
        s = src.s;
        v = src.v;
        w = src.w;
        x = src.x;
        z = src.z;
        A = src.A;
        C = src.C;
    }

    public abstract f1.n_2<Object> b(u1.l_2 map, Class<?> type, f1.z_2 prov);

    /** Sets the value serializer. */
    public void l(f1.n_2<Object> ser) {
        x = ser;
    }

    /** A copy renamed by the transformer. */
    public abstract b_2 m(x1.r_2 transformer);

    /** Writes the property of the bean. */
    public abstract void o(Object bean, x0.f_2 g, f1.z_2 prov);

    /** Handles a value that is the bean itself; true if nothing more is to be written. */
    public boolean d(x0.f_2 g, f1.z_2 prov, f1.n_2<?> ser) {
        return false;
    }
}
