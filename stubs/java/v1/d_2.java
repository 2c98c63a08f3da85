// Stand-in (declaration only) for a JSON serializer library's bean serializer base, named as the code links it.
package v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class d_2 extends f1.n_2<Object> {

    /** The bean class. */
    public final Class<?> m;
    /** Properties. */
    public final t1.b_2[] p;
    /** Properties for filtered output, or null. */
    public final t1.b_2[] q;
    /** Filter id, or null. */
    public final Object s;
    /** Object id writer, or null. */
    public final u1.j_2 u;

    public d_2(d_2 src, t1.b_2[] properties, t1.b_2[] filteredProperties) {
        m = src.m;
        p = properties;
        q = filteredProperties;
        s = src.s;
        u = src.u;
    }

    public d_2(d_2 src, Set<String> toIgnore, Set<String> toInclude) {
        m = src.m;
        p = keep(src.p, toIgnore, toInclude);
        q = keep(src.q, toIgnore, toInclude);
        s = src.s;
        u = src.u;
    }

    public d_2(d_2 src, u1.j_2 objectIdWriter, Object filterId) {
        m = src.m;
        p = src.p;
        q = src.q;
        s = filterId;
        u = objectIdWriter;
    }

    /** Each property renamed by the transformer. */
    public static t1.b_2[] t(t1.b_2[] props, x1.r_2 transformer) {
        if (props == null) {
            return null;
        }
        t1.b_2[] out = new t1.b_2[props.length];
        for (int i = 0; i < props.length; i++) {
            out[i] = props[i] == null ? null : props[i].m(transformer);
        }
        return out;
    }

    private static t1.b_2[] keep(t1.b_2[] props, Set<String> toIgnore, Set<String> toInclude) {
        if (props == null) {
            return null;
        }
        List<t1.b_2> out = new ArrayList<>();
        for (t1.b_2 prop : props) {
            String name = prop.o.m;
            if ((toIgnore == null || !toIgnore.contains(name))
                    && (toInclude == null || toInclude.contains(name))) {
                out.add(prop);
            }
        }
        return out.toArray(new t1.b_2[0]);
    }

    public abstract d_2 s();

    public abstract d_2 v(Set<String> toIgnore, Set<String> toInclude);

    public abstract d_2 w(Object filterId);

    public abstract d_2 x(u1.j_2 objectIdWriter);

    public abstract d_2 y(t1.b_2[] properties, t1.b_2[] filteredProperties);

    /** Writes the bean's properties. */
    public void u(Object bean, x0.f_2 gen, f1.z_2 provider) {
        for (t1.b_2 prop : p) {
            if (prop != null) {
                prop.o(bean, gen, provider);
            }
        }
    }

    /** Writes the bean with its object id. */
    public void q(Object bean, x0.f_2 gen, f1.z_2 provider, boolean startEndObject) {
        u(bean, gen, provider);
    }

    /** Writes the bean with its object id and type information. */
    public void p(Object bean, x0.f_2 gen, f1.z_2 provider, q1.h_2 typeSer) {
        u(bean, gen, provider);
    }

    /** Finds the property filter; none is supported, so this always throws. */
    public void m(f1.z_2 provider, Object filterId, Object bean) {
        throw new IllegalStateException("No property filter for id " + filterId);
    }
}
