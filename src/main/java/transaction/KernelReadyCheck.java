/*
 * Guard for Event.Complete. It passes only when the snapshot has a uuid and a parent result is
 * set, and it never looks at the event or the mode.
 */
package transaction;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class KernelReadyCheck extends Lambda implements Function3 {
    public static final KernelReadyCheck INSTANCE = new KernelReadyCheck();

    public KernelReadyCheck() {
      super(3);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal, Object modeVal) {
      Transaction2 state = (Transaction2) stateVal;
      Event.Complete event = (Event.Complete) eventVal;
      Mode mode = (Mode) modeVal;

      return state.snapshot.uuid != null && state.parent != null;
    }
  }
