/*
 * Replays one statusAnimation call when Compose restarts its scope. The descriptor, both callbacks
 * and the modifier are kept from the first run and handed back unchanged, so the callbacks stay
 * the same objects across restarts.
 */
package app.ui.transaction;

import app.payment2.Descriptor;

import kotlin.jvm.functions.Function0;

/**
 * Recomposes TransactionResultKt.statusAnimation with the arguments of its last run (bit 0 of changed set).
 */
public final class StatusAnimationRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Descriptor descriptor;
    public final Function0 onResult;
    public final Function0 onAllAnimationsComplete;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public StatusAnimationRestart(Descriptor descriptor, Function0 onResult, Function0 onAllAnimationsComplete, androidx.compose.ui.Modifier modifier,
            int changed, int defaults) {
        super(2);
        this.descriptor = descriptor;
        this.onResult = onResult;
        this.onAllAnimationsComplete = onAllAnimationsComplete;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // Bit 0 of changed is forced on before updateChangedFlags. defaults passes through as
        // captured, so a parameter left at its default on the first run is treated as defaulted
        // again.
        TransactionResultKt.statusAnimation(this.descriptor, this.onResult, this.onAllAnimationsComplete, this.modifier,
                (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
