/*
 * Collects the resolver's validator entries that are not yet settled. When any exist, it logs them
 * at level 6 together with the session's state owner and answers Boolean true. Otherwise it
 * answers false.
 */
package app.context;

import app.capability.Capability;
import app.capability.ObservableState;
import app.layout.CoreUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingEntryFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StateResolver this_$receiver;

    public PendingEntryFilter(StateResolver feedbackCollector) {
        super(0);
        this_$receiver = feedbackCollector;
    }

    @Override
    public final Object invoke() {
        Iterable iterable = this_$receiver.validators.getEntries();
        ArrayList arrayList = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Capability capability = (Capability) next;
            // An entry with flag 16 is settled only when isAllUnavailable is true. Without flag
            // 16, an entry lacking flag 8 is settled at once. One with flag 8 is settled if it is
            // an ObservableState or all unavailable. Example: flag 8 only, not an ObservableState,
            // some available, so the entry is pending.
            boolean settled = CoreUtils.hasTypeFlag(capability, 16)
                    ? capability.isAllUnavailable()
                    : !CoreUtils.hasTypeFlag(capability, 8) || capability instanceof ObservableState || capability.isAllUnavailable();
            if (!settled) {
                arrayList.add(next);
            }
        }
        // Reports the entries that are still pending and signals that some are left
        if (!arrayList.isEmpty()) {
            this_$receiver.session.getReporter().logFormatted(6, "__072958F2FA0B9A446A180A767A8416592FD3178F080A20BC6137476D1015F8ED59291E24DD53F179484456DD4556FAA5E2C35B356D395CDCA6FAA0986F946664AEE82E3F08D2DD0A281FB2F49E0F73F1__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", arrayList, this_$receiver.session.getStateOwner());
            return true;
        }
        return false;
    }
}
