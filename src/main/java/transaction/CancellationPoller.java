/*
 * Runs one attempt of a timer-driven cancellation check. invoke copies the fixed settings into a
 * new instance along with the lifecycle and attempt number. invokeSuspend then fetches the
 * transaction, maps its state to a pair of finished flag and error, and passes final outcomes to
 * TransactionManager.deliverReceipt. It returns true once the outcome went to deliverReceipt or
 * onFailure, and false while the backend still reports cancelling or the request failed with error
 * code 500.
 */
package transaction;

import app.error.AppError;
import app.font.FontUtils;
import app.core.HandlerProvider;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.receipt.TransactionMapperKt;
import app.mapping.FetchTransactionOperation;
import api.BaseRequest;
import app.tag.Tag2;
import app.core.Lifecycle;
import timer.TimerOwner;

import java.util.Locale;
import java.util.UUID;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionManager$pollCancellation$$inlined$runTimer$default$1", f = "TransactionManager.kt", l = {},
        m = "invokeSuspend")
public final class CancellationPoller extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final TimerOwner flow;

    public final TransactionManager manager;

    public final UUID transactionId;

    public final Tag2 request;

    // Attempt number at which a state that is not yet resolved ends in the timeout error with
    // codes 600 and 4030.
    public final int lastAttempt;

    public final boolean notify;

    public final Locale locale;

    // Called with null and the wrapped error when the request throws; it is also handed to
    // deliverReceipt.
    public final Function2 onFailure;

    public Lifecycle lifecycle;

    public int statePoll;

    public CancellationPoller(TimerOwner flow, Continuation<? super CancellationPoller> continuation, TransactionManager manager, UUID transactionId,
            Tag2 request, int lastAttempt, boolean notify, Locale locale, Function2 function2) {
        super(3, (Continuation) continuation);
        this.flow = flow;
        this.manager = manager;
        this.transactionId = transactionId;
        this.request = request;
        this.lastAttempt = lastAttempt;
        this.notify = notify;
        this.locale = locale;
        this.onFailure = function2;
    }

    @Override
    public final Object invoke(Object lifecycle, Object attempt, Object completion) {
        // Each attempt gets a fresh instance carrying the same constructor values; only lifecycle
        // and statePoll differ.
        CancellationPoller cancellationPoller = new CancellationPoller(this.flow, (Continuation<? super CancellationPoller>) (Continuation) completion,
                this.manager, this.transactionId, this.request, this.lastAttempt, this.notify, this.locale, this.onFailure);
        cancellationPoller.lifecycle = (Lifecycle) lifecycle;
        cancellationPoller.statePoll = ((Number) attempt).intValue();
        return cancellationPoller.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean failure = false;
        int i = this.statePoll;
        HandlerProvider flow = (HandlerProvider) this.flow;

        try {
            app.context.SessionHost special = this.manager.app;
            // The attempt number goes into the fetch request, so each poll is a distinct request.
            BaseRequest mapping = new FetchTransactionOperation(this.transactionId, new Integer(i));

            Tag2 basicTag = this.request;
            Integer statePoll = new Integer(i);
            // Without a tag the request keeps its own session; with a tag it is versioned with
            // "ft" and then the attempt number, so attempt 3 adds "ft" and then "3".
            if (basicTag != null) {
                mapping.session = basicTag.withVersion("ft", null).withVersion(statePoll.toString(), null);
            }

            TransactionData transactionData = (TransactionData) special.executeRequest(mapping, null);
            app.payment2.Transaction2.TransactionState2 state = TransactionMapperKt.getTransactionStatus(transactionData);

            // Order matters: a null state gives error 12010/5065; cancelled true or ABORTED gives
            // no error; CANCEL_NOT_POSSIBLE gives 12020/5065; CANCEL_NOT_POSSIBLE_AUTO gives
            // 12020/5066; the last attempt gives 600/4030; still cancelling keeps polling;
            // anything else gives 12500/5003. Because the last-attempt check comes before the
            // cancelling check, with lastAttempt 10 a state still cancelling at attempt 10 ends
            // with the timeout error.
            Pair<Boolean, AppError> outcome = state == null
                    ? new Pair<>(Boolean.TRUE, new AppError(null, null, null, 12010, new Integer(5065), 0, null,
                            "cancellation not possible", null, null, null, null, 15847))
                    : (
                            Intrinsics.areEqual(state.getCancelled(), Boolean.TRUE) || state ==
                                    app.payment2.Transaction2.TransactionState2.ABORTED
                                    ? new Pair<>(Boolean.TRUE, (AppError) null)
                                    : (
                                            state == app.payment2.Transaction2.TransactionState2.CANCEL_NOT_POSSIBLE
                                                    ? new Pair<>(Boolean.TRUE, new AppError(null, null, null, 12020, new Integer(5065), 0, null,
                                                    "cancellation not possible", null, null, null, null, 15847))
                                                    : (
                                                            state == app.payment2.Transaction2.TransactionState2.CANCEL_NOT_POSSIBLE_AUTO
                                                                    ? new Pair<>(Boolean.TRUE, new AppError(null, null, null, 12020, new Integer(5066), 0,
                                                                    null, "cancellation not possible", null, null, null, null, 15847)) : (
                                                                    i == this.lastAttempt
                                                                            ? new Pair<>(Boolean.TRUE, new AppError(null, null, null, 600, new Integer(4030),
                                                                            0, null, "cancellation timeout", null, null, null, null, 15847)) : (
                                                                                    state.getCancelling() ? new Pair<>(Boolean.FALSE, (AppError) null) :
                                                                                            new Pair<>(Boolean.TRUE, new AppError(null, null, null,
                                                                                                    12500, new Integer(5003), 0, null,
                                                                                                    "cancellation failure", null, null, null, null,
                                                                                                    15847)))))));

            // Despite the name, true here means the outcome is final, including a successful
            // cancellation.
            failure = outcome.getFirst();
            AppError error = outcome.getSecond();

            // A cancelled or aborted transaction reaches deliverReceipt with a null error; a
            // still-cancelling one skips it.
            if (failure) {
                TransactionManager.deliverReceipt(this.manager, this.notify, transactionData, error, this.locale, this.onFailure);
            }
        } catch (Exception error) {
            // Exceptions from deliverReceipt land here too. An error code of 500 is treated as
            // transient and returns false without reporting, while anything else is wrapped,
            // passed to onFailure and returns true.
            if (FontUtils.hasErrorCode(500, error)) {
                failure = false;
            }
            else {
                this.onFailure.invoke(null, AppError.Factory.wrap(error, null, 6));
                failure = true;
            }
        }

        return failure;
    }

}
