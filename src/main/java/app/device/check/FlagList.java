/*
 * Collects requirements that each test bits of the application's ApplicationInfo.flags. addFlag
 * wraps each bit in a FlagEntry, and iteration yields every base requirement first, then every
 * flag entry, each set in insertion order. An entry counts as unavailable when it is excluded for
 * the host context, or when the flag bits don't match what isMandatory demands.
 */
package app.device.check;

import java.util.Iterator;
import java.util.LinkedHashSet;
import app.layout.CoreUtils;

public final class FlagList extends FeatureGroup implements FlagSink {

    /**
     * Insertion order is kept, and an entry equal to one already held is not added again.
     */
    public final LinkedHashSet<FeatureRequirement> flagEntries;
    public final LinkedHashSet<FeatureRequirement> baseFlags;

    public FlagList(HostContext host) {
        super(host, 16, "flags");
        this.baseFlags = new LinkedHashSet<>();
        this.flagEntries = new LinkedHashSet<>();
    }

    @Override
    public final void addFlag(int index, kotlin.jvm.functions.Function1<? super HostContext, Boolean> excluded) {
        flagEntries.add(new FlagEntry(index, excluded));
    }

    @Override
    public final Iterator<FeatureRequirement> iterator() {
        // Base flags come before the entries added through addFlag.
        return CoreUtils.concatIterators(baseFlags.iterator(), flagEntries);
    }

    public final class FlagEntry extends FeatureRequirement {
        public final int flag;
        public final boolean allDisabled;

        public FlagEntry(int flag, kotlin.jvm.functions.Function1<? super HostContext, Boolean> excluded) {
            // The name ends with the bit index from shiftOf. For flag 8 this gives "flag 1<<3".
            super(16, androidx.appcompat.widget.c0_2.a("flag 1<<", shiftOf(flag)), true, excluded);
            this.flag = flag;
            // Every entry reports itself all-disabled.
            allDisabled = true;
        }

        @Override
        public final boolean isDeprecated() {
            return false;
        }

        @Override
        public final boolean isAllDisabled() {
            return allDisabled;
        }

        @Override
        public final boolean isAllUnavailable() {
            // An excluded entry is always unavailable. Otherwise a mandatory entry needs all its
            // bits set, and an optional one needs at least one of them clear. Example: flag 2 with
            // app flags 6 gives 6&2 == 2, so a mandatory entry is available (returns false) and an
            // optional one is not.
            if (!isExcluded(FlagList.this.context)) {
                final int flagz = FlagList.this.context.getApplication().getApplicationInfo().flags;
                boolean notunavailable;
                if (isMandatory) {
                    notunavailable = (flagz & flag) == flag;
                } else {
                    notunavailable = (flagz & flag) != flag;
                }
                if (notunavailable) return false;
            }
            return true;
        }

        // Bit index of the flag, used in the requirement's name.
        private static int shiftOf(int flag) {
            // Flags 0 and 1 both map to 0. Other values map to the position of the highest set
            // bit, so 6 ("110") gives 2. Any negative flag gives 31.
            switch (flag) {
                case 0:
                    return 0;
                case 1:
                    return 0;
                case 2:
                    return 1;
                default:
                    return Integer.toBinaryString(flag).length() - 1;
            }
        }
    }

}
