// Stand-in for the ads SDK's rewarded ad callback.
package c.e.a.a.a.z;

public abstract class b_2 {
    /** The viewer watched the ad through and earned its reward. */
    public void onUserEarnedReward() {
    }
}
