/*
 * Forwards every broadcast that its owning BroadcastRequirement registered for into owner.refresh,
 * so the intent becomes the event that compute turns into a state. Before that, when a monitor
 * exists, the verbose setting is on and level 2 is loggable, it logs the owner's action, the
 * intent's action or "no action", and the extras bundle when there is one.
 */
package app.device.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.LogRecord;
import app.log.RichLogger;
import log.LogMessage;

public final class IntentReceiver extends BroadcastReceiver {
    public final BroadcastRequirement<Object> owner;
    public final HostContext host;

    public IntentReceiver(BroadcastRequirement<Object> owner, HostContext host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        RichLogger monitor = this.owner.getMonitor();
        boolean verbose = this.host.getSettings().isVerbose();
        BroadcastRequirement<Object> broadcastRequirement = this.owner;
        if (monitor != null && verbose && monitor.isLoggable(2)) {
            LogMessage messageLog;
            Bundle bundle = null;
            // bundle is set only when both the intent and its extras are non-null, and a non-null
            // bundle selects the three-argument message.
            if (!(intent == null || (bundle = intent.getExtras()) == null)) {
                // Reading a value unparcels the extras before they are logged.
                bundle.getCharSequence("");
            }
            String str = "no action";
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    str = action;
                }
            }
            if (bundle == null) {
                messageLog = monitor.buildMessage(new Object[]{broadcastRequirement.action, str},
                        "__949C7016C145DA5C0698EBCF9320D52B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            } else {
                messageLog = monitor.buildMessage(new Object[]{broadcastRequirement.action, str, bundle},
                        "__949C7016C145DA5C0698EBCF9320D52B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
            }
            if (messageLog instanceof LogRecord) {
                monitor.logRecord(2, messageLog, monitor.getPrefix());
            } else if (messageLog != null) {
                monitor.logValue(2, messageLog, monitor.getPrefix());
            }
        }
        // refresh also runs for a null intent, and compute then sees the same null that a refresh
        // forced by a reader passes.
        this.owner.refresh(intent);
    }

    @Override
    public final String toString() {
        // The same string that getName on the owner returns.
        return this.owner.action;
    }
}
