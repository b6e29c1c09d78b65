/*
 * Captures one topAppBar call so Compose can run it again when its scope restarts. The constructor
 * stores the title, the callbacks and both flag masks, and invoke replays them unchanged, taking
 * the composer from its first argument.
 */
package app.ui.feedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Recomposes StatusScreensKt.topAppBar with the arguments of its last run (bit 0 of changed set, same defaults).
 */
public final class TopAppBarRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final Function0 onNavigateUp;
    public final Function3 actions;
    public final int changed;
    public final int defaults;

    public TopAppBarRestart(String title, Function0 onNavigateUp, Function3 actions, int changed, int defaults) {
        super(2);
        this.title = title;
        this.onNavigateUp = onNavigateUp;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // The low bit of changed is forced on before updateChangedFlags, and defaults passes
        // through as captured. The second invoke argument is not read.
        StatusScreensKt.topAppBar(this.title, this.onNavigateUp, this.actions, (androidx.compose.runtime.Composer) composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
