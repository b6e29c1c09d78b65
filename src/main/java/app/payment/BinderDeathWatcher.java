/*
 * Reacts to the remote side's binder dying by logging at level 6 and closing the dispatcher's
 * connection as an erroneous disposal.
 */
package app.payment;

import android.os.IBinder;
import app.core.Disposable;
import app.payment2.Deployment;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {
    public final Dispatcher handler;

    public BinderDeathWatcher(Dispatcher dispatcher) {
        this.handler = dispatcher;
    }

    @Override
    public void binderDied() {
        Dispatcher dispatcher = this.handler;
        // The dispatcher itself fills the format argument of this log line.
        dispatcher.log.logFormatted(6, "__BE449E573139D281A10A321B6D1E6DD3A20820ED61E978B57038A1D3963F54B0__%s", dispatcher);
        dispatcher.closeConnection(Disposable.DisposeMode.ERRONEOUS, Deployment.ANDROID, "__880119CA269A56F40CA30BA294544F64B3A902B862764019D5A0F6E3FBBFDAC9__");
    }
}
