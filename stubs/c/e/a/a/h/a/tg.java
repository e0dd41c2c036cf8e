// Stand-in for the ads SDK's rewarded ad implementation; a is its ad service, which holds no ad here.
package c.e.a.a.h.a;

public class tg {
    public final Service a = new Service();

    public static class Service {
        public vg callback;

        /** Whether an ad is ready to show. */
        public boolean W() {
            // Fixed at false; the ads SDK reports true once an ad loads.
            return false;
        }

        public void I2(vg callback) {
            this.callback = callback;
        }

        /** Shows the ready ad over the wrapped activity; with none ready nothing shows. */
        public void w4(c.e.a.a.f.b_2<?> activity) {
        }
    }
}
