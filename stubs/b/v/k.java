// Stand-in for Room's copy-from-asset open helper; the app copies no prepackaged database, so none is made.
package b.v;

public class k {
    public a_2 f;
}
