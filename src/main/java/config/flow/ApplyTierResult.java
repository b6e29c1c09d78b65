/*
 * Reducer shared as the single INSTANCE. It takes a Session and a PaymentEvent and returns a new
 * Session from Session.copyWith that carries the event's payment. The other arguments are passed
 * through as given.
 */
package config.flow;

public final class ApplyTierResult extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApplyTierResult INSTANCE = new ApplyTierResult();

    public ApplyTierResult() {
        super(2);
    }

    @Override
    public final Object invoke(Object source, Object eventValue) {
        // The casts throw ClassCastException if the source is not a Session or the event is not a
        // PaymentEvent.
        return Session.copyWith((Session) source, null, null, false, null, 0, 0, null, null, false,
                ((SessionEvent.PaymentEvent) eventValue).payment, null, null, 0, 245759);
    }
}
