package app.logging2;

import app.log2.LogCatOptions;

/**
 * Options of the library log ("vendor@lib"): records from level 4 (info) on, with the shared
 * wall-clock time source and the default tag.
 */
public final class LibLogConfig extends LogCatOptions {

    public LibLogConfig() {
        super(4, null, 5);
    }
}
