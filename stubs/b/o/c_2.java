// Stand-in for lifecycle's ComputableLiveData: computes the list a() on the executor while observed, and again after f runs.
package b.o;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class c_2 {
    public Executor executor;
    public final AtomicBoolean invalid = new AtomicBoolean(true);

    public final MutableLiveData<List> liveData = new MutableLiveData<List>() {
        @Override
        protected void onActive() {
            executor.execute(refresh);
        }
    };

    /**
     * Computes once per invalidation, with no separate computing flag as lifecycle's
     * ComputableLiveData keeps.
     */
    public final Runnable refresh = () -> {
        if (invalid.compareAndSet(true, false)) {
            liveData.postValue((List) a());
        }
    };

    /** Marks the value stale and recomputes it while someone observes. */
    public final Runnable f = () -> {
        if (invalid.compareAndSet(false, true) && liveData.hasActiveObservers()) {
            executor.execute(refresh);
        }
    };

    public c_2(Executor executor) {
        this.executor = executor;
    }

    public abstract Object a();
}
