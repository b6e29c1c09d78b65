/*
 * Wraps the Preferences that the given SessionHost creates for a fixed id. Instances are compared
 * and printed by that object's indexes.
 */
package transaction;

import app.context.SessionHost;
import kotlin.jvm.internal.Intrinsics;
import preference.Preferences;

public class FlowValueHolder {

    public final SessionHost source;

    public final Preferences valueHolder;

    public FlowValueHolder(SessionHost context) {
        this.source = context;
        this.valueHolder = context.createEventSource(-1762068748);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FlowValueHolder)) {
            return false;
        } else if (other == this) {
            return true;
        } else {
            boolean r = Intrinsics.areEqual(this.valueHolder.getIndexes(), ((FlowValueHolder) other).valueHolder.getIndexes());
            return r;
        }
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals on indexes, because any two holders that are equal
        // get the same value.
        return 42;
    }

    @Override
    public final String toString() {
        return this.valueHolder.getIndexes().toString();
    }
}
