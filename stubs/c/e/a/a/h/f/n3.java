// Stand-in for Firebase Performance's message base; a_2 builds a network request metric (c_4), copied on the first write after a build (d).
package c.e.a.a.h.f;

public class n3 {
    public static class a_2 {
        public s1 c_4 = new s1();
        public boolean d;

        /** Copies the metric, so one already built stays as it was. */
        public void i() {
            s1 copy = new s1();
            copy.clientErrorReason = c_4.clientErrorReason;
            c_4 = copy;
        }
    }
}
