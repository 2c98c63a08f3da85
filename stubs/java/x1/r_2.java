// Stand-in (declaration only) for a JSON serializer library's name transformer, named as the code links it.
package x1;

public abstract class r_2 {

    public abstract String a(String name);

    /** Two transformers chained: the second one's result goes through the first. */
    public static class a_2 extends r_2 {

        private final r_2 first;
        private final r_2 second;

        public a_2(r_2 first, r_2 second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public String a(String name) {
            return first.a(second.a(name));
        }
    }
}
