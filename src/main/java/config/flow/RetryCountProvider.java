package config.flow;

public final class RetryCountProvider extends eh.l_2 implements dh.a_2 {
    public final ConfigFlow owner;

    public RetryCountProvider(ConfigFlow configFlow) {
        super(0);
        this.owner = configFlow;
    }

    @Override
    public final Object b() {
        Integer retries = this.owner.delegate.getRetries();
        // When the delegate gives no retry count, 3 is used.
        int n = retries != null
                ? retries.intValue()
                : 3;
        return b3.m_2.f(n, 1, 10);
    }
}
