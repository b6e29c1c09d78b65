/*
 * Applies a Completed event to a transaction and returns the updated copy. It merges the event's
 * state into a device record, and returns the transaction unchanged when an offline outcome needs
 * a PIN and bit 2 of the flag word is set. Otherwise it derives flags from the merged state and
 * updates the record: card entry and receipt once processing ends, then consumer-device or PIN
 * verification. It refreshes the completion text in the extras map and builds a PROCESSING_BACKEND
 * step. Snapshot timestamps, attempt bits, error detail and the flag word go into the copy, and
 * stripped failures are logged last.
 */
package transaction;

import app.callback.PaymentState;
import app.layout.CoreUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logging.LogEntry;
import app.parser.ResponseMappers;
import app.payment2.Transaction2;
import app.payment3.Money;
import app.payment3.ReceiptPrinter;
import app.payment3.TransactionResult;
import app.receipt.TransactionMapperKt;
import transaction.Event.Completed;
import id.StatusCodes;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public final class ProcessingResolver extends Lambda implements Function2 {
    public static final ProcessingResolver INSTANCE = new ProcessingResolver();

    public ProcessingResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        transaction.Transaction2 previous = (transaction.Transaction2) obj;
        Completed inboundEvent = (Completed) obj2;
        // An offline outcome is one condition of the early return below; z is read nowhere else.
        boolean z = ResultClassifier.isOfflineOutcome(previous.parent);
        TransactionState transactionState = inboundEvent.state;
        // Only TransactionData carries the card token, provider and stored-card fields; any other
        // state type leaves these null in the steps below.
        TransactionData transactionData = transactionState instanceof TransactionData ? (TransactionData) transactionState : null;
        DeviceRecord deviceRecord = TransactionFlowKt.updateTransactionData(previous, transactionState);
        Transaction2.TransactionState2 transactionState22 = deviceRecord.state;
        TransactionResult transactionResult = deviceRecord.session;
        // A PIN is required only when the merged state is NEED_PIN and neither the parent nor the
        // merged record already uses consumer-device verification.
        boolean pinRequired = transactionState22 == Transaction2.TransactionState2.NEED_PIN
                && !(previous.parent != null && previous.parent.isConsumerDevice)
                && deviceRecord.access != Transaction2.CardholderVerification.CONSUMER_DEVICE;
        int i = previous.timeoutSecs;
        // An offline outcome that needs a PIN while bit 2 of the flag word is set is logged and
        // returned as is, so the event changes nothing. For example i=6 has bit 2 set and returns
        // here; i=4 does not.
        if (z && pinRequired && i != 0 && (i & 2) == 2) {
            RichLogger logger = previous.logSink;
            if (logger != null && logger.isLoggable(4)) {
                Object[] formatArgs = {previous};
                LogEntry raw = logger.buildMessage(formatArgs, "__CE61930DBFF2857DB4131CAA670222760778298F318C2DD7D2B34A537D764474C1EBFD02B511E52EA080BC29D620B6EB__%s");
                if (raw instanceof LogMessage) {
                    logger.logRecord(4, (LogMessage) raw, logger.getPrefix());
                } else if (raw != null) {
                    logger.logValue(4, raw, logger.getPrefix());
                }
            }
            return previous;
        }
        // Each flag is computed once from the merged state and the old snapshot. A zero limit,
        // refund or attempts value gates its step, so a later event does not overwrite a value
        // already set.
        boolean notProcessing = !transactionState22.getProcessing();
        boolean failed = transactionState22.getFailed() || previous.reversal != null;
        boolean stripRequired = failed && previous.snapshot.limit == 0L;
        boolean performLogging = transactionState22.getCancelling() && previous.snapshot.attempts == 0;
        boolean cancelRequired = transactionState22 == Transaction2.TransactionState2.AUTHORIZED && previous.snapshot.refund == 0L;
        boolean attemptsRequired = transactionState22.getCompleting() && previous.snapshot.attempts == 0;
        boolean shouldPrintReceipt = transactionState22.getDeclined();
        // Once processing has ended, the record gets a cached card entry and a stored-card value
        // from the TransactionData; when the state is another type, both read null.
        if (notProcessing) {
            deviceRecord = DeviceRecord.copy(deviceRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null,
                    CoreUtils.createCachedEntry(transactionData != null ? transactionData.getCardToken() : null, transactionData != null ? transactionData.getProviderId() : null),
                    transactionData != null ? transactionData.getCardStored() : null, 134217727);
            // A receipt is built and stored only when the flow's active settings are the same
            // object that the mappers return for this transaction; the printer, possibly null,
            // replaces the record's receipt.
            if (previous.context.getActiveSettings() == ResponseMappers.getSettings(previous)) {
                app.payment3.Transaction2 receiptSettings = previous.config;
                ReceiptPrinter receiptPrinter = TransactionMapperKt.buildReceipt(transactionData, receiptSettings.record.kind, previous.context.getStateStore(), previous.chain.getCaptureSettings().lifecycle);
                if (receiptPrinter != null) {
                    receiptPrinter.printStore(receiptSettings.record.terminal);
                    Unit unit = Unit.INSTANCE;
                }
                deviceRecord = DeviceRecord.copy(deviceRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, receiptPrinter,
                        null, null, 469762047);
            }
            // The backend result is logged as an enum, then BackendLogWriter is run against the
            // txn_backend metric through runThenDisable.
            previous.logEnum("txn_result_bck", transactionState22);
            BackendLogWriter backendLogWriter = new BackendLogWriter(previous, transactionData, transactionState22);
            CoreUtils.runThenDisable(previous.getMetric("txn_backend"), backendLogWriter);
        } else {
            if (transactionResult != null) {
                Integer responseCodeHash = transactionResult.responseCodeHash;
                // A NEED_PIN result with this response code hash switches verification to the
                // consumer device, sets bits 0x20 and 2 and clears the PIN requirement, so the PIN
                // step below leaves it alone.
                if (responseCodeHash != null && responseCodeHash.intValue() == -256654555
                        && transactionResult.status == Transaction2.TransactionState2.NEED_PIN) {
                    deviceRecord = DeviceRecord.copy(deviceRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, Transaction2.CardholderVerification.CONSUMER_DEVICE, null, null, null, null, null, null, null,
                            null, null, null, null, 536739839);
                    i |= 0x20;
                    i |= 2;
                    pinRequired = false;
                }
            }
        }
        // A PIN that is still required sets PIN verification and bit 2, the bit that the early
        // return tests on a later offline event.
        if (pinRequired) {
            deviceRecord = DeviceRecord.copy(deviceRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, Transaction2.CardholderVerification.PIN, null, null, null, null, null, null, null,
                    null, null, null, null, 536739839);
            i |= 2;
        }
        Map extrasMap;
        // Bit 0x10 asks for the completion text to be refreshed. It is rebuilt only when headers
        // exist and hold an entry for STATUS_COMPLETE; otherwise the snapshot's extras are kept.
        if ((i & 0x10) == 16) {
            Map<Object, Pair<String, String>> map = previous.context.headers;
            if (map != null) {
                Integer statusComplete = StatusCodes.STATUS_COMPLETE;
                Pair<String, String> pair = map.get(statusComplete);
                if (pair != null) {
                    String primaryText = pair.getFirst();
                    String subText = pair.getSecond();
                    TransactionFlow2 transactionFlow2 = previous.snapshot;
                    Money money = transactionFlow2.primaryAmount;
                    Money money2 = transactionFlow2.tertiaryAmount;
                    // With no tertiary amount, the primary amount fills both amount slots of the
                    // templates.
                    if (money2 == null) {
                        money2 = money;
                    }
                    extrasMap = transactionFlow2.extras;
                    // only a map that may be written to is reused
                    if (!(extrasMap instanceof Map && (!(extrasMap instanceof KMappedMarker) || extrasMap instanceof KMutableMap))) {
                        extrasMap = null;
                    }
                    // A read-only or missing map is replaced by a new LinkedHashMap, while a
                    // writable map is updated in place and so is shared with the previous
                    // snapshot.
                    if (extrasMap == null) {
                        extrasMap = new LinkedHashMap();
                    }
                    extrasMap.put(statusComplete, new Pair<>(
                            TransactionFlowKt.fillTemplate(primaryText, money, money2, previous.snapshot.details, previous.snapshot.secondaryAmount,
                                    previous.session != null ? previous.session.parent : null, previous.context.getStateStore()),
                            TransactionFlowKt.fillTemplate(subText, money, money2, previous.snapshot.details, previous.snapshot.secondaryAmount,
                                    previous.session != null ? previous.session.parent : null, previous.context.getStateStore())));
                } else {
                    extrasMap = previous.snapshot.extras;
                }
            } else {
                extrasMap = previous.snapshot.extras;
            }
        } else {
            extrasMap = previous.snapshot.extras;
        }
        TransactionResult result;
        // The result replaces the error detail only for a failed or declined state and only when
        // no error detail is set yet; the merged record's session is preferred, and otherwise the
        // session read before the merge is used.
        if (!failed && !shouldPrintReceipt || previous.errorDetail != null) {
            result = null;
        } else {
            TransactionResult latest = deviceRecord.session;
            result = latest != null ? latest : transactionResult;
        }
        Pair stepResult;
        // When cancelling with no attempts yet, the automatic abort is marked on the session
        // metric, and the step goes to PROCESSING_BACKEND with an empty backend snapshot instead
        // of one built from the record.
        if (performLogging) {
            previous.getMetric("session").mark("txn_abort_auto");
            stepResult = new Pair<>(PaymentState.Status.PROCESSING_BACKEND, new PaymentState.Snapshot.Backend(null));
        } else {
            stepResult = TransactionFlowKt.createStepResult(previous, PaymentState.Status.PROCESSING_BACKEND, deviceRecord);
        }
        PaymentState.Status first = (PaymentState.Status) stepResult.getFirst();
        PaymentState.Snapshot.Pending second = (PaymentState.Snapshot.Pending) stepResult.getSecond();
        TransactionFlow2 transactionFlow22 = previous.snapshot;
        // Refund and limit take the current time only on their first matching event. Attempts
        // gains bit 2 on an auto abort and bit 1 when completing, ORed onto the old value; for
        // example attempts 0 with only performLogging gives 2.
        TransactionFlow2 copy = TransactionFlow2.copy(transactionFlow22, first, null, 0L, 0L, 0L, 0L, 0L,
                cancelRequired ? System.currentTimeMillis() : transactionFlow22.refund,
                stripRequired ? System.currentTimeMillis() : previous.snapshot.limit, 0,
                (performLogging ? transactionFlow22.attempts | 2 : transactionFlow22.attempts) | (attemptsRequired ? 1 : 0), null, null, null, null,
                null, null, extrasMap, null, second, false, null, null, 64481789);
        // An auto abort resets maxRetries to 0, and a flag word of 0 also zeroes the limit; the
        // event's state is stored on the copy.
        transaction.Transaction2 copyWith = transaction.Transaction2.copyWith(previous, copy, deviceRecord, null, null, null, null, 0, null, null, inboundEvent.state,
                performLogging ? 0 : previous.maxRetries, i, 0, i == 0 ? 0 : previous.limit, 0, null, null, 0L, null, false, 0, null, null, null,
                null, null, result == null ? previous.errorDetail : result, null, null, null, null, -536965139, 3);
        // The stripped-failure log goes through the copy's log sink at level 6, with the message
        // chosen by whether the state is final.
        if (stripRequired) {
            copyWith.logSink.logFormatted(6,
                    transactionState22.getFinal()
                            ? "__40A1519F998B4CC489B4BAA5F67165D75F5E1D5F52A4C8BFB4A6FF3A13376B25__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                            : "__40A1519F998B4CC489B4BAA5F67165D7FB481980E5A1D10A78A27A5A582497AC06BD6676FF012DA6E771D118A5C2FE65313D6DC50E0167FD0F7D2061855129DA__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                    previous.getFlow().getId(), first, result, deviceRecord.format(true));
        }
        return copyWith;
    }
}
