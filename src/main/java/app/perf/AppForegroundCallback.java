/*
 * A monitor callback that, when invoked, only obtains the FirebasePerformance instance.
 */
package app.perf;

public final class AppForegroundCallback implements com.google.firebase.perf.application.AppStateMonitor.a_3 {
    @Override
    public final void a() {
        com.google.firebase.perf.FirebasePerformance.getInstance();
    }
}
