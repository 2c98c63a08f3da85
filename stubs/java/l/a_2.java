// Stand-in for the support library's ArrayMap (the code links it as a_2): a map in insertion order whose key set has the linked types.
package l;

import java.util.LinkedHashMap;

public class a_2<K, V> extends LinkedHashMap<K, V> {

    @Override
    public g_2.c_2<K> keySet() {
        return new g_2.c_2<>(super.keySet());
    }
}
