package u1;

import f1.z_2;

/**
 * Property writer that applies its name transformer to the value serializer,
 * chained with the transformer of a nested unwrapping serializer.
 */
public class s_2 extends t1.b_2
{
	/**
	 * Name transformer applied to every value serializer this writer uses, and chained into each
	 * renamed copy that m(...) creates.
	 */
	public final x1.r_2 F;

    public s_2(t1.b_2 src, x1.r_2 transformer) {
        super(src, src.o);
        F = transformer;
    }

    public s_2(s_2 src, x1.r_2 transformer,
            a1.h_2 newName)
    {
        super(src, newName);
        F = transformer;
    }

    /**
     * Locates the serializer for the given runtime type, applies the name
     * transformer to it and caches the result.
     */
    @Override
    public f1.n_2<Object> b(l_2 map,
    		Class<?> type, z_2 prov) {
        f1.i_2 ct = s;
        f1.n_2<Object> ser;
        if (ct != null) {
            ser = prov.C(prov.s(ct, type), this);
        } else {
            ser = prov.D(type, this);
        }
        // chain with the transformer of a nested unwrapping serializer
        x1.r_2 t = F;
        // A t_2 already carries its own transformer x, so the two are chained here; applying F
        // alone would drop the nested renaming.
        if (ser.e() && (ser instanceof t_2)) {
            x1.r_2 nested = ((t_2) ser).x;
            t = new x1.r_2.a_2(t, nested);
        }
        ser = ser.h(t);
        // Caching under the runtime class lets o(...) find this serializer through map.c(cls) next
        // time without calling b again.
        A = A.b(type, ser);
        return ser;
    }

    @Override
    public void l(f1.n_2<Object> ser) {
        if (ser != null) { // may be null
            x1.r_2 t = F;
            if (ser.e() && (ser instanceof t_2)) {
                x1.r_2 nested = ((t_2) ser).x;
                t = new x1.r_2.a_2(t, nested);
            }
            ser = ser.h(t);
        }
        super.l(ser);
    }

    @Override
    public t1.b_2 m(x1.r_2 transformer2) {
        // The copy gets a new name and transformer2 chained with F, so its value serializer sees
        // both renamings.
        final String newName = transformer2.a(o.m);
        final x1.r_2 chained = new x1.r_2.a_2(transformer2, F);
        return new s_2(this, chained, new a1.h_2(newName));
    }

   @Override
   public void o(Object bean, x0.f_2 g, z_2 prov)
   {
       try {
       Object value;
       if (v == null) { // field
           value = w.get(bean);
       } else { // getter
           value = v.invoke(bean, (Object[]) null);
       }
       if (value == null) { // nulls are not written
           return;
       }
       f1.n_2<Object> ser = x;
       if (ser == null) { // none yet; may have known type... need to locate
           Class<?> cls = value.getClass();
           l_2 map = A;
           ser = map.c(cls);
           // On a cache miss, b(...) both resolves the serializer and stores it in A.
           if (ser == null) {
           	ser = b(map, cls, prov);
           }
       }

       // skip the suppressed value, or empty values for NON_EMPTY
       if (C != null) {
           if (w0.r_2.a_2.NON_EMPTY == C) {
               if (ser.d(prov, value)) {
                   return;
               }
           } else if (C.equals(value)) {
               return;
           }
       }
       // A property whose value is the bean itself goes through d(...) first; a true result ends
       // output of this property.
       if (value == bean) {
           if (d(g, prov, ser)) {
           	return;
           }
       }
       if (!ser.e()) { // unwrapping serializers write no field name
           g.y(o);
       }
       // and if object has type information, non-default, work that in
       q1.h_2 typeSer = z;
       if (typeSer == null) {
           ser.f(value, g, prov);
       } else {
           ser.g(value, g, prov, typeSer);
       }
       } catch (Throwable thrown) {
           // Checked exceptions from w.get or v.invoke leave unchanged, even though o declares no
           // throws clause.
           throw rethrow(thrown);
       }
   }

   // rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
       // The cast to T is erased, so the original throwable is thrown as is; the return type only
       // lets callers write "throw".
       throw (T) thrown;
   }
}
