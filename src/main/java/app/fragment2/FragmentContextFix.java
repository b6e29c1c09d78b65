package app.fragment2;

import android.content.Context;


import app.check.Checks;

import app.collect.ElementIterator;
import app.collect.FlagSet;

public final class FragmentContextFix {

    public interface FlagProvider {
        FlagSet getFlag();
    }

    // Returns true when no value is bound for the flag.
    public static boolean isEnabled(Context context) {
        FlagSet flags = ((FlagProvider) dagger.hilt.EntryPoints.get(context, FlagProvider.class)).getFlag();
        // A second binding fails this state check before any value is read.
        Checks.checkState(flags.elements.length <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        // Exactly one value is bound here, and it is cast to Boolean.
        return (Boolean) ((ElementIterator) flags.elementIterator()).next();
    }
}
