// Stand-in for MPAndroidChart's line data.
package c.d.a.a.e;

public class n extends h_2<o> {
}
