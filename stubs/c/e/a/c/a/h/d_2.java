// Stand-in for Play Core's task executors: b runs a listener on the thread that completes the task.
package c.e.a.c.a.h;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor b = Runnable::run;
}
