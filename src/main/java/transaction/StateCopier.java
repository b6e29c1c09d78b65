/*
 * Transform for PaymentEvent.Failure. It takes the activity holder carried by the event and
 * returns what Transaction2.copyWith builds from the state and that holder.
 */
package transaction;

import activity.ActivityProvider;
import app.callback.PaymentEvent;
import app.core.ActivityHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateCopier extends Lambda implements Function2 {
    public static final StateCopier INSTANCE = new StateCopier();

    public StateCopier() {
      super(2);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal) {
      Transaction2 state = (Transaction2) stateVal;
      ActivityProvider existing = ((PaymentEvent.Failure) eventVal).holder;

      ActivityHolder activity;
      if (!(existing instanceof ActivityHolder)) {
        activity = new ActivityHolder(((ActivityHolder) existing).getActivity());
      } else {
        activity = (ActivityHolder) existing;
      }

      // Apart from the state and the activity, every slot is null, zero or false, and the final
      // two integers are passed as given.
      return Transaction2.copyWith(state, null, null, null, null, null, activity, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -4194561, 3);
    }
  }
