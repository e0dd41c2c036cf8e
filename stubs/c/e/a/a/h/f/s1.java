// Stand-in for Firebase Performance's network request metric: q() tells whether a client error reason is set.
package c.e.a.a.h.f;

public class s1 {
    public d_2 clientErrorReason;

    public boolean q() {
        return clientErrorReason != null;
    }

    public static void n(s1 metric, d_2 reason) {
        metric.clientErrorReason = reason;
    }

    public enum d_2 {
        GENERIC_CLIENT_ERROR
    }
}
