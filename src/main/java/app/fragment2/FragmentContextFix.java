/*
 * Reads an optional boolean flag through a Hilt entry point on the given context and allows at
 * most one bound value. It returns that value, or true when nothing is bound.
 */
package app.fragment2;

import android.content.Context;


import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentContextFix {

    public interface FlagProvider {
        Set<Boolean> getFlag();
    }

    // Returns true when no value is bound for the flag.
    public static boolean isEnabled(Context context) {
        // EntryPoints.get resolves FlagProvider from the component behind this context, so the
        // flag set comes from whatever the Hilt graph binds.
        Set<Boolean> flags = ((FlagProvider) dagger.hilt.EntryPoints.get(context, FlagProvider.class)).getFlag();
        // Two or more bindings fail this state check before any value is read.
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }
}
