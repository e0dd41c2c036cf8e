// Stand-in for Kotlin's Intrinsics: reports a null passed for a non-null parameter.
package g.g.b;

public class e_2 {
    public static void e(String parameterName) {
        // Unlike Kotlin's Intrinsics, the message omits the calling class and method.
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }
}
