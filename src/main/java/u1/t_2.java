/*
 * Serializes a bean's properties into the enclosing JSON object, with each property name passed
 * through the name transformer held in x. The constructor that takes a source serializer and a
 * transformer rebuilds both property arrays through t with that transformer. Each copy constructor
 * carries the same transformer over, so instances derived by the v, w, x and y methods keep the
 * renaming. The f and g entry points mark the bean as current, hand off to object id handling when
 * u is set, and otherwise write the properties through u.
 */
package u1;

import f1.y_2;
import f1.z_2;

import java.util.Set;

/**
 * Bean serializer that writes the properties of a value unwrapped into the
 * enclosing JSON object, with names changed by a name transformer.
 */
public class t_2
    extends v1.d_2
{
	public final x1.r_2 x;

    public t_2(v1.d_2 src, x1.r_2 x)
    {
        // Both property arrays, p and q, are passed through t with the new transformer before the
        // superclass stores them, so the renamed properties replace the source's.
        super(src,
                t(src.p, x),
                t(src.q, x));
        this.x = x;
    }

    public t_2(t_2 src, Set<String> toIgnore, Set<String> toInclude)
    {
        super(src, toIgnore, toInclude);
        x = src.x;
    }

    public t_2(t_2 src, j_2 objectIdWriter, Object filterId) {
        super(src, objectIdWriter, filterId);
        x = src.x;
    }

    public t_2(t_2 base, j_2 objectIdWriter) {
        super(base, objectIdWriter, base.s);
        x = base.x;
    }

    public t_2(t_2 base, t1.b_2[] properties, t1.b_2[] filteredProperties) {
        super(base, properties, filteredProperties);
        x = base.x;
    }

    /*
    /**********************************************************
    /* Life-cycle: creating viewed instances etc.
    /**********************************************************
    */

    @Override
    public f1.n_2<Object> h(x1.r_2 unwrapper) {
        // Builds a new instance from this one, so its property arrays go through t with the given
        // transformer on top of the transformer already applied here.
        return new t_2(this, unwrapper);
    }
    
    @Override
    public v1.d_2 s() {
        // Returns this instance unchanged rather than a copy.
        return this;
    }
    
    @Override
    public v1.d_2 v(Set<String> toIgnore, Set<String> toInclude) {
        return new t_2(this, toIgnore, toInclude);
    }
    
    @Override
    public v1.d_2 w(Object filterId) {
        return new t_2(this, u, filterId);
    }

    @Override
    public v1.d_2 x(j_2 objectIdWriter) {
        return new t_2(this, objectIdWriter);
    }

    @Override
    public v1.d_2 y(t1.b_2[] properties,
            t1.b_2[] filteredProperties) {
        return new t_2(this, properties, filteredProperties);
    }

    /*
    /**********************************************************
    /* Serialization methods
    /**********************************************************
    */

    /**
     * Main serialization method that will delegate actual output to
     * property serializers.
     */
    @Override
    public final void f(Object bean, x0.f_2 gen, z_2 provider)
    {
        // object id support
        gen.p(bean);
        // When u is set, output goes through q and the method returns before any filter check or
        // plain property writing.
        if (u != null) {
            q(bean, gen, provider, false);
            return;
        }
        final Object filterId = s;
        if (filterId != null) {
            if (q != null) {
                Class<?> type = provider.n;
            }
            // filtered output is not supported; m(...) does not return normally
            m(provider, filterId, bean);
            throw null;
        } else {
            u(bean, gen, provider);
        }
    }

    @Override
    public void g(Object bean, x0.f_2 gen, z_2 provider,
    		q1.h_2 typeSer) {
        // With FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS enabled, provider.n is called with the handled
        // type and a message before anything is written.
        if (provider.M(y_2.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS)) {
            provider.n(m,
                    "Unwrapped property requires use of type information: cannot serialize without disabling `SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS`");
        }
        // typeSer reaches only p in the object id branch; the plain branch calls u without it.
        gen.p(bean);
        if (u != null) {
            p(bean, gen, provider, typeSer);
            return;
        }
        final Object filterId = s;
        if (filterId != null) {
            // filtered output is not supported; m(...) does not return normally
            m(provider, filterId, bean);
            throw null;
        } else {
            u(bean, gen, provider);
        }
    }

    /*
    /**********************************************************
    /* Standard methods
    /**********************************************************
    */
    
    @Override
    public String toString() {
        return new StringBuilder().append("UnwrappingBeanSerializer for ").append(m.getName()).toString();
    }
}
