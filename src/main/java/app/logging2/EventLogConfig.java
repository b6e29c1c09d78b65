package app.logging2;

import app.log2.LogCatOptions;

/**
 * Options of the event log ("vendor@event"): records from level 4 (info) on, with the hub's
 * time source and the default tag.
 */
public final class EventLogConfig extends LogCatOptions {

    public EventLogConfig(kotlin.jvm.functions.Function0 timestampProvider) {
        super(4, timestampProvider, 1);
    }
}
