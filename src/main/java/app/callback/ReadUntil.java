/*
 * Chooses how far card reading goes, each constant naming the Progressing step it waits for and
 * that step's progress value. A mutable static field holds the constant that getDefault treats as
 * the default.
 */
package app.callback;

public enum ReadUntil {
    UNTIL_CARD_READ(PaymentState.Snapshot.Progressing.Step.REMOVE_CARD),
    UNTIL_CARD_REMOVED(PaymentState.Snapshot.Progressing.Step.CARD_REMOVED),
    UNTIL_CARD_REMOVED_ON_PIN(PaymentState.Snapshot.Progressing.Step.CARD_REMOVED);

    public static final Companion Default = new Companion();
    /**
     * Starts as UNTIL_CARD_REMOVED_ON_PIN and is shared by all callers.
     */
    public static ReadUntil current = UNTIL_CARD_REMOVED_ON_PIN;
    public final PaymentState.Snapshot.Progressing.Step awaits;
    public final int progress;

    ReadUntil(PaymentState.Snapshot.Progressing.Step step) {
        this.awaits = step;
        // progress is copied once here: 4 for UNTIL_CARD_READ, 5 for the other two.
        this.progress = step.getProgress();
    }

    // Replaces the value that getDefault() compares against.
    public static final void access$setDefault$cp(ReadUntil current) {
        ReadUntil.current = current;
    }

    public final PaymentState.Snapshot.Progressing.Step getAwaits() {
        return this.awaits;
    }

    public final boolean getDefault() {
        return this == current;
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Both card-removed constants answer true.
     */
    public final boolean getUntilCardRemoved() {
        return this != UNTIL_CARD_READ;
    }

    public static final class Companion {
    }
}
