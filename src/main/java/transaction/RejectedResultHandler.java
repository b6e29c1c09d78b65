/*
 * Handles a kernel result that arrives with a retry event. ResultClassifier turns the result into
 * flags for outcome, completion, success and retry, plus a message. From the config it resolves
 * the card scheme and a map from the read AIDs to schemes, and the outcome is logged to the trace
 * and the log sink and recorded in metrics. The transaction is then copied one of two ways: on
 * retry it keeps the candidate cards or gets a built error; otherwise it stores the card details,
 * the cardholder verification flags and a completed progress step.
 */
package transaction;

import app.callback.PaymentState;
import app.callback.PaymentType;
import app.error.AppError;
import transaction.Event.RetryWithResult;
import failure.FailureDetail;
import app.font.FontUtils;
import app.core.HexCodec;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import log.LogMessage;
import app.log.RichLogger;
import app.metrics.Metric;
import app.payment3.OperatorImpl;
import app.payment2.Descriptor;
import app.payment2.PaymentInfo;
import app.hex.HexUtils;
import nfc.ErrorCode;
import nfc.TransactionResult2;
import nfc.TransactionResult;
import app.parser.ResponseMappers;
import app.payment3.CardScheme;
import app.payment2.Transaction2;
import util.ReceiptValues;
import trace.LogEntry;
import app.layout.CoreUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RejectedResultHandler extends Lambda implements Function2 {

    public static final RejectedResultHandler instance = new RejectedResultHandler();

    /** The same handler, under the name the flow registry reads it by. */
    public static final RejectedResultHandler INSTANCE = instance;

    public RejectedResultHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object event) {
        transaction.Transaction2 txn = (transaction.Transaction2) context;
        RetryWithResult rejected = (RetryWithResult) event;
        TransactionResult2 result = rejected.result;
        // hasOutcome is true when the result is a completed outcome or when toErrorCode finds a
        // code; it later decides whether the result is stored.
        boolean defined = ResultClassifier.isCompletedOutcome(result);
        boolean hasOutcome = defined || ResultClassifier.toErrorCode(result) != null;
        boolean completed = ResultClassifier.isCompletedOutcome(result);
        boolean resumable = ResultClassifier.isSuccessful(result);
        boolean retry = ResultClassifier.shouldRetry(result, txn);
        String message = ResultClassifier.describeResult(result);
        // When describeResult gives no text, the outcome's toString is used; the message stays
        // null when there is no result or no outcome.
        if (message == null) {
            if (result != null) {
                TransactionResult outcome = result.outcome;
                if (outcome != null) {
                    message = outcome.toString();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
        }

        ErrorCode error = result.errorCode;
        app.payment3.Transaction2 config;
        OperatorImpl profile;
        CardScheme tempCard;
        // A card scheme is resolved only for a completed outcome with a config that has an
        // operator kind, using the result's card AID and name.
        if (completed && (config = txn.config) != null && (profile = config.record.kind) != null) {
            tempCard = ReceiptValues.resolveCardScheme(profile, result.cardAid, result.cardName);
        } else {
            tempCard = null;
        }

        app.payment3.Transaction2 transConf = txn.config;
        Map cardMap;
        // cardMap is null without a config and empty without AIDs. Otherwise it maps each AID's
        // hex string to the scheme found by name in the config's card map, in AID order.
        if (transConf != null) {
            byte[][] cardAids = result.cardAids;
            // An absent or empty AID list uses kotlin.collections.EmptyMap.INSTANCE instead of building a map.
            if (cardAids == null || cardAids.length == 0) {
                cardMap = kotlin.collections.MapsKt.emptyMap();
            } else {
                Map<String, Descriptor> cards = transConf.getCardMap(null, true);
                cardMap = new LinkedHashMap<>();
                int length = cardAids.length;
                for (int index = 0; index < length; index++) {
                    String key = HexUtils.toHex(cardAids[index], true);
                    // AIDs whose hex conversion gives null are skipped.
                    if (key != null) {
                        cardMap.put(key, (CardScheme) FontUtils.findByName(key, cards).getFirst());
                    }
                }
            }
        } else {
            cardMap = null;
        }

        Collection values;
        List knlCards;
        // Candidate cards are listed only when the AID list was read successfully, and AIDs with
        // no matching scheme are dropped.
        if (result.outcome == TransactionResult.AID_LIST_READ_OK && cardMap != null && (values = cardMap.values()) != null) {
            knlCards = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.filterNotNull(values));
        } else {
            knlCards = null;
        }

        FlowSnapshotHolder builder = new FlowSnapshotHolder(cardMap);
        // The trace message depends on what was found. A resolved scheme is logged with its
        // formatted name; failing that, the candidate list; failing that, the amount, at level 5
        // on retry and 6 otherwise.
        if (tempCard != null) {
            txn.trace.logFormatted(4, "__34D61AFFF4008D108BFDA0C53EB74BB031DF84EE4177AF185F0771A2DDEC919E__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", rejected.attempt, tempCard.upperName, tempCard.fillTemplate("@{name} (@{supportedName})"), message, builder.build());
        } else if (knlCards != null) {
            txn.trace.logFormatted(4, "__34D61AFFF4008D108BFDA0C53EB74BB030E4C03293D66D9B421EBFE33FB78A7FD97B9787290DEC8A7C47285BB3465468__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", rejected.attempt, knlCards, message, builder.build());
        } else {
            txn.trace.logFormatted(retry ? 5 : 6, "__716436015F6B07C35E9C99284CC6B3074376BB68FDA34FDDB9C98DE1EF230C33__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", rejected.attempt, txn.snapshot.primaryAmount, message, builder.build());
        }

        RichLogger logger = txn.logSink;
        int level;
        // Successful results log at level 4 and all others at level 5.
        if (resumable) {
            level = 4;
        } else {
            level = 5;
        }

        if (logger != null && logger.isLoggable(level)) {
            // The card part of the log shows the candidate list, else the scheme, else the text no
            // aid.
            Object[] args = new Object[] {FontUtils.idOf(txn), rejected.attempt, knlCards == null ? tempCard == null ? "no aid" : tempCard : knlCards, txn.snapshot.primaryAmount, message, builder.build()};
            LogEntry prefix = logger.buildMessage(args, "__AA9C2166E4DBFD9870649F71136573295B26020087A7D510D23F8B985199A0D8__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
            if (prefix instanceof LogMessage) {
                logger.logRecord(level, prefix, logger.getPrefix());
            } else if (prefix != null) {
                logger.logValue(level, prefix, logger.getPrefix());
            }
        }

        txn.logEnum("txn_result_knl", resumable ? PaymentState.Status.SUCCEEDED : PaymentState.Status.FAILED);
        Metric knlCodeMetric = txn.getMetric("knl_card");
        if (knlCodeMetric != null && knlCodeMetric.isEnabled()) {
            // The finally disables the metric even if setting the code throws; because of the
            // isEnabled check, the code is written at most once.
            try {
                knlCodeMetric.setObject(error, "knl_code");
            } finally {
                knlCodeMetric.setEnabled(false);
            }
        }

        CoreUtils.runThenDisable(txn.getMetric("knl"), new KernelResultWriter(resumable, result, error, txn));
        int mask;
        AppError failure;
        TransactionFlow2 snapshot;
        DeviceRecord session;
        String pseudoPan;
        int pinFlags;
        int signatureFlags;
        TransactionResult2 kernelResult;
        // On retry, no snapshot, device record, pseudo PAN or kernel result is built.
        if (retry) {
            boolean hasCards;
            if (knlCards != null) {
                hasCards = !knlCards.isEmpty();
            } else {
                hasCards = false;
            }

            // With candidate cards, no error is raised and the candidates are stored. Otherwise an
            // error is built and a different mask is passed.
            if (hasCards) {
                mask = -268435457;
                failure = null;
            } else {
                // The error code depends on mode and online capability. Mode 1 gives 5293 when
                // online capable and 5292 when not; any other mode gives 5291 or 5290.
                int code = txn.mode == 1 ? ResponseMappers.isOnlineCapable(txn) ? 5293 : 5292 : ResponseMappers.isOnlineCapable(txn) ? 5291 : 5290;
                // When there is no AID list, the transaction's existing tags are kept as the card
                // list.
                if (knlCards == null) {
                    knlCards = txn.tags;
                }
                String reason = androidx.appcompat.widget.c0_2.a("retry #", txn.retryCount);
                AppError lastError = txn.receipt;
                // The detail of the receipt error, if there is one, is carried into the new error.
                FailureDetail detail = lastError != null ? lastError.getDetail() : null;
                failure = transaction.Transaction2.buildError$default(txn, 12210, code, reason, message, detail, 16).toError();
                mask = -301989889;
            }
            snapshot = null;
            session = null;
            pseudoPan = null;
            pinFlags = 0;
            signatureFlags = 0;
            kernelResult = null;
        } else {
            boolean consumerDevice = result.isConsumerDevice;
            // PIN is required only for a non-consumer device, when the result asks for it and the
            // transaction is not a refund.
            boolean pinRequired = !consumerDevice && result.isPinRequired && ResponseMappers.getTransactionType(txn) != PaymentType.REFUND;
            DeviceRecord current = txn.session;
            if (current != null) {
                String reference = result.paymentAccountReference;
                // The payment account reference is hex-decoded to UTF-8 text; a null or blank
                // reference gives null.
                String cardPAN = reference == null || StringsKt.isBlank(reference) ? null : new String(HexCodec.hexToBytes(reference), Charsets.UTF_8);
                // Verification is CONSUMER_DEVICE first, then PIN, else null.
                Transaction2.CardholderVerification verification = consumerDevice ? Transaction2.CardholderVerification.CONSUMER_DEVICE : pinRequired ? Transaction2.CardholderVerification.PIN : null;
                app.payment3.TransactionResult info = txn.session.session;
                // The existing session info is copied with the derived error code; null info stays
                // null.
                session = DeviceRecord.copy$default(current, null, null, null, null, null, null, null, null, null, null, tempCard, cardPAN, null, null, null,
                        null, verification, null, null, null, null, null, null, null,
                        info != null ? info.copy(null, ResultClassifier.toErrorCode(result)) : null, null, null, null, 503179263);
            } else {
                session = null;
            }
            // The snapshot is stamped with the current time and a COMPLETED progressing step
            // toward txn.nextStep.
            snapshot = TransactionFlow2.copy$default(txn.snapshot, null, null, 0L, 0L, System.currentTimeMillis(), 0L, 0L, 0L, 0L, 0, 0, null, null, null,
                    null, null, null, null, null, new PaymentState.Snapshot.Progressing(PaymentState.Snapshot.Progressing.Step.COMPLETED, txn.nextStep), false, null,
                    null, 65011647);
            kernelResult = hasOutcome ? result : null;
            pseudoPan = result.pseudoPan;
            // Bit 0 of the PIN flags is set when PIN is required; for example, timeoutSecs 4
            // becomes 5. A consumer device sets the flags to 0.
            pinFlags = consumerDevice ? 0 : pinRequired ? txn.timeoutSecs | 1 : txn.timeoutSecs;
            // The signature flags follow the same rule using limit, and apply only when neither
            // the consumer device nor PIN applies; for example, limit 2 with a signature required
            // gives 3.
            signatureFlags = !consumerDevice && !pinRequired ? result.isSignatureRequired ? txn.limit | 1 : txn.limit : 0;
            mask = -69290003;
            failure = null;
            // Candidate cards are not stored on this path.
            knlCards = null;
        }

        // the two trailing ints are bit masks of the arguments that keep their current values
        return transaction.Transaction2.copyWith$default(txn, snapshot, session, null, null, null, null, 0, null, kernelResult, null, 0, pinFlags, 0, signatureFlags, 0, null, null, 0L, null,
                false, 0, null, failure, pseudoPan, null, knlCards, null, null, null, null, null, mask, 3);
    }
}
