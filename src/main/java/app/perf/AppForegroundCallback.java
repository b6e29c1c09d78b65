package app.perf;

/**
 * The callback only calls PerformanceMonitor.getInstance() and ignores the result.
 */
public final class AppForegroundCallback implements xa.a_2.a_3 {
    @Override
    public final void a() {
        PerformanceMonitor.getInstance();
    }
}
