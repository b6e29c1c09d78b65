/*
 * Supplies a month number from the flow's delegate, read fresh on every call so a later change to
 * the delegate shows up.
 */
package transaction;

public final class ExpiryMonthProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final TransactionFlow flow;

    public ExpiryMonthProvider(TransactionFlow flow) {
        super(0);
        this.flow = flow;
    }

    // Configured value clamped to 1..12, 6 when unset.
    @Override
    public final Object invoke() {
        Integer month = this.flow.delegate.getAttempts();
        // Example: 15 gives 12, 0 gives 1, and null gives 6.
        return kotlin.ranges.RangesKt.coerceIn(month != null ? month.intValue() : 6, 1, 12);
    }
}
