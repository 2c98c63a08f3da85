// Stand-in for the support library's map collection views (the code links them as g_2): a key set and its iterator.
package l;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class g_2 {

    private g_2() {
    }

    /** A key set view backed by the map. */
    public static final class c_2<E> extends AbstractSet<E> {

        private final Set<E> keys;

        public c_2(Set<E> keys) {
            this.keys = keys;
        }

        @Override
        public a_2<E> iterator() {
            return new a_2<>(keys.iterator());
        }

        @Override
        public int size() {
            return keys.size();
        }
    }

    /** An iterator over a view. */
    public static final class a_2<E> implements Iterator<E> {

        private final Iterator<E> iterator;

        public a_2(Iterator<E> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public E next() {
            return iterator.next();
        }
    }
}
