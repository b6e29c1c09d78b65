package transaction;

import app.payment2.Transaction2.TransactionState2;
import app.receipt.TransactionMapperKt;
import app.tag.LanguageTag;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The backend's answer to completing the stored authorized transaction (AuthorizationFlowStep),
 * handed to the PIN outcome handler as (done, token): a completed state is kept in the stored
 * token and reported as TRUE; a failure is reported as FALSE with the failure; any other answer
 * (or none, when the backend's error was absorbed) leaves the outcome open, so the handler
 * fetches the transaction.
 */
public final class CompletionHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function2<Object, Failure, Unit> {

    public final PinOutcomeHandler handler;

    public final DeviceRecord.Token token;

    /** The tag the completion request was sent under. */
    public final LanguageTag tag;

    public final TransactionManager manager;

    public CompletionHandler(PinOutcomeHandler handler, DeviceRecord.Token token, LanguageTag tag, TransactionManager manager) {
        super(2);
        this.handler = handler;
        this.token = token;
        this.tag = tag;
        this.manager = manager;
    }

    @Override
    public final Unit invoke(Object result, Failure failure) {
        if (failure != null) {
            handler.invoke(new Pair(Boolean.FALSE, token), failure);
            return Unit.INSTANCE;
        }
        TransactionState2 state = TransactionMapperKt.getTransactionStatus((TransactionState) result);
        if (state == null) {
            handler.invoke(new Pair(null, token), null);
            return Unit.INSTANCE;
        }
        DeviceRecord.Token current = new DeviceRecord.Token(token.id, state, token.kind, token.owner);
        if (state == TransactionState2.COMPLETED) {
            // The stored token follows the backend, so the completion is not resumed again.
            manager.tokenProperty.write(current);
            handler.invoke(new Pair(Boolean.TRUE, current), null);
        } else {
            handler.invoke(new Pair(null, current), null);
        }
        return Unit.INSTANCE;
    }
}
