/*
 * Call options built from a bit mask: bits 1, 4 and 8 reset label, silent and persistent to their
 * defaults, bit 2 turns the label on, and bit 16 with a label on sets the code getMinLevel returns
 * to Integer.MIN_VALUE.
 */
package app.connect;

import app.log.DefaultLevels;
import app.log2.LogCatOptions;

public final class CallOptions implements DefaultLevels {
    public final String label;
    public final boolean hasLabel;
    public final boolean silent;
    public final boolean persistent;
    public final Integer errorCode;

    public CallOptions(String str, boolean z, boolean z2, int i) {
        Integer num = null;
        if ((i & 1) != 0) {
            str = null;
        }
        // hasLabel needs bit 2 and a label still present after bit 1; when bit 8 is set,
        // persistence defaults to its inverse.
        boolean z4 = (i & 2) != 0 && str != null;
        if ((i & 4) != 0) {
            z = false;
        }
        if ((i & 8) != 0) {
            z2 = !z4;
        }
        if ((i & 16) != 0 && z4) {
            LogCatOptions.Companion companion = LogCatOptions.Companion;
            num = Integer.MIN_VALUE;
        }
        this.label = str;
        this.hasLabel = z4;
        this.silent = z;
        this.persistent = z2;
        this.errorCode = num;
    }

    /**
     * Options labelled label (the key the call is tagged with), silent or not.
     */
    public CallOptions(String label, boolean silent) {
        this(label, silent, false, 2);
    }

    @Override
    public final Integer getMinLevel() {
        return this.errorCode;
    }
}
