// Stand-in for Firebase's component: what it provides, its type (1 joins a set) and its factory.
package c.e.b.g;

public class d_2<T> {
    public final Class<T> provides;
    public final int type;
    public final c_2 factory;

    d_2(Class<T> provides, int type, c_2 factory) {
        this.provides = provides;
        this.type = type;
        this.factory = factory;
    }

    public static <T> b_2<T> a(Class<T> provides) {
        return new b_2<>(provides);
    }

    public static class b_2<T> {
        private final Class<T> provides;
        public int d;
        private c_2 factory;

        b_2(Class<T> provides) {
            this.provides = provides;
        }

        public b_2<T> c(c_2 factory) {
            this.factory = factory;
            return this;
        }

        public d_2<T> b() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(provides, d, factory);
        }
    }
}
