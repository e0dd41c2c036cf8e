// Stand-in for androidx.arch.core's task executor; hands on to the real ArchTaskExecutor.
package b.c.a.a;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public class a_2 {
    public static final Executor d = ArchTaskExecutor.getIOThreadExecutor();
    private static final a_2 INSTANCE = new a_2();

    public final a_2 a = this;

    public static a_2 d() {
        return INSTANCE;
    }

    public boolean b() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }

    public void c(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
