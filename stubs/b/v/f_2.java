// Stand-in for Room's InvalidationTracker: the end of each write transaction tells every observer of its tables.
package b.v;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class f_2 {
    public final h_2 d;
    public final Set<c_2> observers = new CopyOnWriteArraySet<>();

    public f_2(h_2 database) {
        this.d = database;
    }

    public void a(c_2 observer) {
        observers.add(observer);
    }

    /**
     * Tells every observer about all of its tables on each call, whereas Room's tracker reads
     * trigger-logged changes and tells only observers of the changed tables.
     */
    public void b() {
        for (c_2 observer : observers) {
            observer.b(observer.tables);
        }
    }

    public abstract static class c_2 {
        public final Set<String> tables;

        public c_2(String firstTable, String... rest) {
            this(new HashSet<>(Arrays.asList(rest)));
            tables.add(firstTable);
        }

        c_2(Set<String> tables) {
            this.tables = tables;
        }

        public abstract void b(Set<String> tables);
    }

    /** Holds its observer weakly and leaves the tracker once the observer is collected. */
    public static class e_2 extends c_2 {
        public final f_2 tracker;
        public final WeakReference<c_2> delegate;

        public e_2(f_2 tracker, c_2 delegate) {
            super(delegate.tables);
            this.tracker = tracker;
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void b(Set<String> tables) {
            c_2 observer = delegate.get();
            if (observer == null) {
                tracker.observers.remove(this);
            } else {
                observer.b(tables);
            }
        }
    }
}
