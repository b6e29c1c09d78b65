/*
 * A cached requirement whose state is fed by system broadcasts. onStart registers one lazily built
 * IntentReceiver with the application for every string in actions, and each intent that receiver
 * gets goes into refresh in CachedRequirement. stop unregisters that receiver only when
 * isCancelled was true before super.stop ran, and it logs at level 3 around both steps. The lazy
 * holder creates the receiver once, so later start and stop cycles register and unregister the
 * same object.
 */
package app.device.check;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import app.log.LogRecord;
import app.log.RichLogger;
import log.LogMessage;

public abstract class BroadcastRequirement<S> extends CachedRequirement<S, Intent> {
    /**
     * Serves as the name and the log tag; it is put in the filter only if it also appears in
     * actions.
     */
    public final String action;
    public final String[] actions;
    public final kotlin.Lazy receiver;

    public BroadcastRequirement(HostContext host, String action, String... actions) {
        super(host);
        this.action = action;
        this.actions = actions;
        // Creates the receiver on first use.
        final class ReceiverFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public ReceiverFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new IntentReceiver((BroadcastRequirement) BroadcastRequirement.this, host);
            }
        }
        ReceiverFactory factory = new ReceiverFactory();
        this.receiver = kotlin.LazyKt.lazy(factory);
    }

    @Override
    public boolean isRestricted() {
        // Not restricted, so refresh stores the validity from compute as it is, without inverting
        // it.
        return false;
    }

    @Override
    public final String getName() {
        return this.action;
    }

    @Override
    public final void onStart() {
        RichLogger monitor = getMonitor();
        // The message is built only when a monitor exists and level 3 is loggable; a LogRecord and
        // any other non-null message go to different logger calls.
        if (monitor != null && monitor.isLoggable(3)) {
            LogMessage messageLog = monitor.buildMessage(new Object[]{this.action}, "__2CF021C9953A6C0C7C75FAF13334C431ED467C178243DAE65E1CD5CFC8599FDE__%s");
            if (messageLog instanceof LogRecord) {
                monitor.logRecord(3, messageLog, monitor.getPrefix());
            } else if (messageLog != null) {
                monitor.logValue(3, messageLog, monitor.getPrefix());
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        for (String str : this.actions) {
            intentFilter.addAction(str);
        }
        // Registration goes through the application object from the host, not through the
        // component that started the requirement.
        this.host.getApplication().registerReceiver((BroadcastReceiver) this.receiver.getValue(), intentFilter);
    }

    @Override
    public final void stop() {
        // Read before super.stop runs, so the choice to unregister rests on the state from before
        // the stop.
        boolean isCancelled = isCancelled();
        super.stop();
        if (isCancelled) {
            RichLogger monitor = getMonitor();
            if (monitor != null && monitor.isLoggable(3)) {
                LogMessage messageLog = monitor.buildMessage(new Object[]{this.action}, "__6F933105BB8B91F877F976190BB1C5C3__%s");
                if (messageLog instanceof LogRecord) {
                    monitor.logRecord(3, messageLog, monitor.getPrefix());
                } else if (messageLog != null) {
                    monitor.logValue(3, messageLog, monitor.getPrefix());
                }
            }
            RichLogger monitor2 = getMonitor();
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; any Throwable here is logged at level 5 with its text and is not
            // rethrown.
            try {
                this.host.getApplication().unregisterReceiver((BroadcastReceiver) this.receiver.getValue());
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            } catch (Throwable th) {
                if (monitor2 != null) {
                    monitor2.logThrowable(5, th, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", th.toString());
                }
            }
        }
    }
}
