package app.payment3;

import java.util.List;

/**
 * The operator signed in on the terminal and the profiles (amount schemes) it may run payments
 * under. A flow without its own operator runs for this one and its first profile.
 */
public final class OperatorSession {
    public final OperatorImpl operator;
    public final List<Amount> amounts;

    public OperatorSession(OperatorImpl operator, List<Amount> amounts) {
        this.operator = operator;
        this.amounts = amounts;
    }

    @Override
    public final String toString() {
        return "OperatorSession(operator=" + operator + ", amounts=" + amounts + ")";
    }
}
