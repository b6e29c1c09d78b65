package transaction;

public final class ExpiryMonthProvider extends eh.l_2 implements dh.a_2 {
    public final TransactionFlow flow;

    public ExpiryMonthProvider(TransactionFlow flow) {
        super(0);
        this.flow = flow;
    }

    // Configured value clamped to 1..12, 6 when unset.
    @Override
    public final Object b() {
        Integer month = this.flow.delegate.getExpiryMonth();
        // For example, 0 becomes 1 and 15 becomes 12.
        return b3.m_2.f(month != null ? month.intValue() : 6, 1, 12);
    }
}
