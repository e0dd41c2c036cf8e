// Stand-in for protobuf's UnknownFieldSetLite: a tags and c values of its first a fields.
package c.e.c;

public final class u {
    public int a;
    public int[] b = new int[8];
    public Object[] c = new Object[8];
}
