/*
 * Common interface for objects reporting a TerminalState: implementors supply computeState, the
 * lock and permission checks and describeState, while getState and getDefaultState both evaluate
 * computeState for Deployment.SDK.
 */
package app.context;

import android.os.Looper;

import app.payment2.Deployment;
import id.TerminalState;

public interface StateSource {
    default Deployment getEntity() {
        return null;
    }

    default String toDescription(TerminalState state) {
        boolean onMainThread = kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper());
        String result = null;
        String current;
        // The live state is computed only off the main thread. On the main thread, or when
        // computing throws, the given state's name is used instead, and null results when that
        // state is null too.
        if (!onMainThread) {
            try {
                current = getState().toString();
            } catch (Exception error) {
                current = null;
            }
        } else {
            current = null;
        }

        if (current == null) {
            if (state != null) {
                result = state.toString();
            }
        } else {
            result = current;
        }

        return result;
    }

    default TerminalState getState() {
        return computeState(Deployment.SDK);
    }

    TerminalState computeState(Deployment deployment);

    boolean isLocked();

    boolean hasPermissions();

    String describeState(TerminalState state);

    static TerminalState getDefaultState(StateSource initializer) {
        return initializer.computeState(Deployment.SDK);
    }
}
