/*
 * Guard for Event.Cancel. It needs a parent result, the 2 bit set in timeoutSecs, and either
 * PRODUCE mode or no flow.
 */
package transaction;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import nfc.TransactionResult2;

public final class PendingCheck extends Lambda implements Function3 {
    public static final PendingCheck INSTANCE = new PendingCheck();

    public PendingCheck() {
      super(3);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal, Object modeVal) {
      boolean pending;
      Transaction2 state = (Transaction2) stateVal;
      Event.Cancel event = (Event.Cancel) eventVal;
      Mode mode = (Mode) modeVal;
      TransactionResult2 result = state.parent;
      if (result == null) {
        pending = false;
      } else {
        // Example: timeoutSecs 3 gives 3 & 2 = 2, so it can pass; timeoutSecs 1 gives 0, so it
        // fails whatever the mode.
        pending = (state.timeoutSecs & 2) != 0 && (mode == Mode.PRODUCE || state.flow == null);
      }

      return pending;
    }
  }
