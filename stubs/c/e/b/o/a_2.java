// Stand-in for Firebase's library version: a library name and its version.
package c.e.b.o;

public class a_2 implements e_2 {
    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
