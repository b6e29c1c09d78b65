package transaction;

import app.flow2.Mode;

public final class PinRequiredCheck extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Start, Mode, Boolean> {
    public static final PinRequiredCheck INSTANCE = new PinRequiredCheck();
    public PinRequiredCheck() { super(3); }

    /**
     * Guard for Event.Start. The non-zero test is implied by the bit test, so flags 6 passes and
     * flags 3 does not.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Start flowInput, Mode meta) {
        // requires a config, no start time yet and bit 4 set in the snapshot flags
        final boolean required = txContext.config != null && txContext.startTime == 0L
                && txContext.snapshot.flags != 0 && (txContext.snapshot.flags & 4) == 4;
        return required;
    }
}
