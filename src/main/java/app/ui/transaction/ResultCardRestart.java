/*
 * Holds the arguments of one resultCard call and replays them when Compose restarts that call's
 * scope. invoke casts its first argument to the Composer and passes the stored modifier, both
 * colour longs and the feedback flag straight on. ResultCardDrawing unpacks borderColor through
 * Color(toULong()).
 */
package app.ui.transaction;

/**
 * Recomposes TransactionResultKt.resultCard with the arguments of its last run (bit 0 of changed set).
 */
public final class ResultCardRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long backgroundColor;
    public final long borderColor;
    public final boolean ignoreDeclineCardFeedback;
    public final int changed;
    public final int defaults;

    public ResultCardRestart(androidx.compose.ui.Modifier modifier, long backgroundColor, long borderColor, boolean ignoreDeclineCardFeedback, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.ignoreDeclineCardFeedback = ignoreDeclineCardFeedback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // Bit 0 of changed is set before updateChangedFlags adjusts the mask. defaults goes
        // through untouched, so any parameter that used its default on the first run is treated as
        // defaulted again.
        TransactionResultKt.resultCard(this.modifier, this.backgroundColor, this.borderColor, this.ignoreDeclineCardFeedback,
                (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
