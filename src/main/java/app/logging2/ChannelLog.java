/*
 * Logcat options for the alert log; LogHub passes the alert level.
 */
package app.logging2;

import app.log2.LogCatOptions;

public final class ChannelLog extends LogCatOptions {
    public ChannelLog(int minLevel) {
        super(minLevel, null, 5);
    }
}
