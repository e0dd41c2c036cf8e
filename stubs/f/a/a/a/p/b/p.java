// Stand-in for Fabric's executor shutdown hook: shuts the service down and waits up to the given time.
package f.a.a.a.p.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class p implements Runnable {
    private final String serviceName;
    private final ExecutorService service;
    private final long timeout;
    private final TimeUnit unit;

    public p(String serviceName, ExecutorService service, long timeout, TimeUnit unit) {
        this.serviceName = serviceName;
        this.service = service;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        android.util.Log.d("Fabric", "Executing shutdown hook for " + serviceName);
        try {
            service.shutdown();
            if (!service.awaitTermination(timeout, unit)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
