// Stand-in for MPAndroidChart's Y axis; a_2 says which side a data set is drawn against.
package c.d.a.a.d;

public class i_2 extends c.d.a.a.d.a_2 {
    public enum a_2 {
        LEFT, RIGHT
    }
}
