// Stand-in for Firebase's library version type, the interface its components provide.
package c.e.b.o;

public interface e_2 {
}
