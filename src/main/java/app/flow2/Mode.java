/*
 * Two modes, reduce and produce, printed as their lowercase names.
 */
package app.flow2;

import java.util.Locale;

public enum Mode {
    REDUCE,
    PRODUCE;

    @Override
    public String toString() {
        return this.name().toLowerCase(Locale.US);
    }
}
