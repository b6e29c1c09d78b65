/*
 * Reacts to a payment state by sending the next card event the state allows. Charge is checked
 * first and is emitted with the captured Money through the data provider. Otherwise, if Purchase
 * is allowed, a Purchase for the state's request is posted to the state's handler. The result is
 * true when an event was sent and false when neither event was allowed.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.payment3.Money;
import app.progress.CustomProgressRunner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CardStateHandler extends Lambda implements Function1 {
    public final TransactionDataProvider $handler;
    public final Money $sink;
    public final TransactionCacheManager $cacheManager;

    public CardStateHandler(TransactionDataProvider handlerProvider, Money money, TransactionCacheManager cacheManager) {
        super(1);
        this.$handler = handlerProvider;
        this.$sink = money;
        this.$cacheManager = cacheManager;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentState it = (PaymentState) obj;
        if (it.isAvailableFor(Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class))) {
            this.$handler.emit(new PaymentEvent.Charge(this.$sink));
            return Boolean.TRUE;
        } else if (!it.isAvailableFor(Reflection.getOrCreateKotlinClass(PaymentEvent.Purchase.class))) {
            // When no event is allowed and the state is final, any running progress runner is
            // cancelled and the cache manager's slot is cleared. A non-final state leaves the
            // runner alone.
            if (it.getState().getFinal()) {
                CustomProgressRunner customProgressRunner = this.$cacheManager.current;
                if (customProgressRunner != null) {
                    customProgressRunner.cancel(null);
                }
                this.$cacheManager.current = null;
            }
            return Boolean.FALSE;
        } else {
            PaymentEvent.Purchase purchase = new PaymentEvent.Purchase(it.getRequest(), null, null);
            it.getHandler().post(purchase);
            return Boolean.TRUE;
        }
    }
}
