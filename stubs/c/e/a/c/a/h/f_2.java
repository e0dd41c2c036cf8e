// Stand-in for Play Core's failure listener entry: hands a failed task's exception to the listener on its executor.
package c.e.a.c.a.h;

import com.google.android.play.core.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public class f_2<ResultT> implements o.Listener {
    private final Executor executor;
    private final OnFailureListener listener;

    public f_2(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(o<?> task) {
        if (!task.f()) {
            executor.execute(() -> listener.onFailure(task.e));
        }
    }
}
