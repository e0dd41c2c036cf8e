// Stand-in for the ads SDK's wrapper that carries a rewarded ad callback to the ad service.
package c.e.a.a.h.a;

public class vg {
    public final c.e.a.a.a.z.b_2 callback;

    public vg(c.e.a.a.a.z.b_2 callback) {
        this.callback = callback;
    }
}
