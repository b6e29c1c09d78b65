/*
 * Runs after a card read reports back: it logs the outcome, then ends, fails or continues the flow
 * held in $next. A final state hands control to the owner's finish. A config that no longer
 * matches the host's capture terminal becomes an error event. Otherwise the read's result or state
 * is passed on as a retry event. The returned flag is true unless that retry dispatch reports
 * false.
 */
package transaction;

import app.log.DeferredMessage;
import app.log.LogMessage;
import app.log.RichLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nfc.ErrorCode;
import nfc.TransactionResult2;
import nfc.TransactionState2;

public final class Finalize extends Lambda<java.lang.Boolean> implements Function0<Boolean> {
    public final RichLogger $logger;
    public final Transaction2 $next;
    public final Transaction2 $prev;
    public final TransactionResult2 $result;
    public final int $retryAttempts;
    public final TransactionState2 $txn;
    public final ErrorCode $txnState;

    public Finalize(RichLogger $logger, Transaction2 $next, Transaction2 $prev, TransactionResult2 $result, int $retryAttempts, TransactionState2 $txn, ErrorCode $txnState) {
        super(0);
        this.$logger = $logger;
        this.$next = $next;
        this.$prev = $prev;
        this.$result = $result;
        this.$retryAttempts = $retryAttempts;
        this.$txn = $txn;
        this.$txnState = $txnState;
    }

    @Override
    public final Boolean invoke() {
        RichLogger richLogger = this.$logger;
        boolean handled = true;
        // The log line is built only when level 4 is loggable; a deferred message goes through
        // logDeferred, and a null message is dropped.
        if (richLogger != null && richLogger.isLoggable(4)) {
            LogMessage message = richLogger.format(new Object[]{this.$retryAttempts, this.$txn, this.$txnState == null ? "-" : this.$txnState, this.$result != null, this.$next.context.host},
                    "__AE7D3AA2DA2E56CC74A66D2BF4AEA73546EE0769F9CA100C691103539A7E4D8E__%s__7210DB5FCECF2F53A63C74A1C0495D951BCF9F12E3BCEC4391BF4843F9498446__%s__B9DA4E28E0DD425531AC4789992366D8__%s__B9DA4E28E0DD425531AC4789992366D8__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
            if (message instanceof DeferredMessage) {
                richLogger.logDeferred(4, message, richLogger.tag());
            } else if (message != null) {
                richLogger.log(4, message, richLogger.tag());
            }
        }
        if (this.$next.snapshot.state.getFinal()) {
            this.$next.context.owner.finish();
        } else if (!Intrinsics.areEqual(this.$next.config, this.$next.context.hostConfig.getCaptureSettings().getTerminal())) {
            // The error is built from $prev but dispatched on $next, and its text shows both
            // terminal values; this dispatch's result is not returned.
            this.$next.dispatch(Transaction2.transactionError(this.$prev, 5330, this.$next.config + " != " + this.$next.context.hostConfig.getCaptureSettings().getTerminal()), null);
        } else {
            TransactionResult2 result = this.$result;
            // A non-null result takes precedence over the state and error code, and both
            // dispatches use StateChangeHandler.
            handled = result != null
                    ? this.$next.dispatch(new Event.RetryWithResult(this.$retryAttempts, result), StateChangeHandler.INSTANCE)
                    : this.$next.dispatch(new Event.RetryWithState(this.$txn, this.$txnState, Integer.valueOf(this.$retryAttempts)), StateChangeHandler.INSTANCE);
        }
        return handled;
    }
}
