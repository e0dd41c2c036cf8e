// Stand-in for Kotlin's KClass.
package g.h;

public interface a_2<T> {
}
