package app.logging2;

import app.log2.LogCatOptions;

/**
 * Options of the POS client log ("vendor@client"): records from level 4 (info) on, with the
 * shared wall-clock time source and the default tag.
 */
public final class PosLogConfig extends LogCatOptions {

    public PosLogConfig() {
        super(4, null, 5);
    }
}
