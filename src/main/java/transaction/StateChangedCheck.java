/*
 * Guard for Event.Change. It accepts any change carrying a deadline timestamp, but an untimed
 * change only when the snapshot is already in the target state. The mode is never read.
 */
package transaction;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StateChangedCheck extends Lambda implements Function3 {
    public static final StateChangedCheck INSTANCE = new StateChangedCheck();

    public StateChangedCheck() {
      super(3);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal, Object modeVal) {
      Transaction2 state = (Transaction2) stateVal;
      Event.Change event = (Event.Change) eventVal;
      Mode mode = (Mode) modeVal;
      return event.timestamp != null || state.snapshot.state == event.to;
    }
}
