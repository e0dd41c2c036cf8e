// Stand-in for Kotlin's ClassReference: the KClass of a Java class.
package g.g.b;

public class a_2<T> implements g.h.a_2<T> {
    private final Class<T> jClass;

    public a_2(Class<T> jClass) {
        this.jClass = jClass;
    }

    /**
     * This stub has no equals or hashCode, unlike Kotlin's ClassReference, which compares by
     * class.
     */
    public Class<T> b() {
        return jClass;
    }
}
