// Stand-in for Play Core's task: a result or an exception, and the listeners told once it completes.
package c.e.a.c.a.h;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class o<ResultT> {
    public final Object a = new Object();
    public final Listeners b = new Listeners();
    public boolean c_4;
    public ResultT result;
    public Exception e;

    public boolean f() {
        synchronized (a) {
            return c_4 && e == null;
        }
    }

    public ResultT e() {
        // Before completion this returns result as it stands; Play Core's getResult throws
        // IllegalStateException instead.
        synchronized (a) {
            if (e != null) {
                throw new RuntimeExecutionException(e);
            }
            return result;
        }
    }

    public void c(Executor executor, OnSuccessListener<? super ResultT> listener) {
        b.a(task -> {
            if (task.f()) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        d();
    }

    /** Tells the waiting listeners once the task is complete. */
    public void d() {
        synchronized (a) {
            if (!c_4) {
                return;
            }
        }
        b.flush(this);
    }

    /** Listeners waiting for a task. */
    public static class Listeners {
        private final List<Listener> waiting = new ArrayList<>();

        public synchronized void a(Listener listener) {
            waiting.add(listener);
        }

        synchronized void flush(o<?> task) {
            for (Listener listener : waiting) {
                listener.a(task);
            }
            waiting.clear();
        }
    }

    public interface Listener {
        void a(o<?> task);
    }
}
