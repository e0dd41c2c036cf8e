// Stand-in for Play Core's await listener: a opens when the task succeeds or fails.
package c.e.a.c.a.h;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

public class p implements OnSuccessListener<Object>, OnFailureListener {
    public final CountDownLatch a = new CountDownLatch(1);

    public p(Object unused) {
    }

    @Override
    public void onSuccess(Object result) {
        a.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        a.countDown();
    }
}
