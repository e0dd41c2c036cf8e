// Stand-in for Firebase's component factory that always gives the same value.
package c.e.b.g;

public class c_2 {
    public final Object value;

    public c_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
