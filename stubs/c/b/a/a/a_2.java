// Stand-in for the compiler's string-building helpers.
package c.b.a.a;

public class a_2 {
    public static StringBuilder o(String start) {
        return new StringBuilder(start);
    }

    public static String g(String first, String second) {
        return first + second;
    }

    public static String w(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
}
