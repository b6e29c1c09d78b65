/*
 * Turns the backend's transaction options into the next transaction state. It works out the card
 * scheme, the first matching PAN hash link, the surcharge and whether the backend step failed. It
 * then picks the processing status, records backend attempts and the result on the txn_backend
 * metric, and derives the PIN and signature flag words. The step returns a copy of the transaction
 * with the new snapshot, session record, flags, limit, failed record and surcharge. The order
 * matters: the failure decision feeds the status, the metric, the failed record and, through the
 * PIN flags, the signature limit.
 */
package transaction;

import app.payment2.Transaction2.TransactionState2;
import app.layout.CoreUtils;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import nfc.TransactionResult2;
import app.receipt.TransactionMapperKt;
import app.metrics.Metric;
import app.payment3.TransactionResult;
import app.payment3.CardScheme;
import app.payment3.Link;
import app.payment3.OperatorImpl;
import app.payment3.Amount;
import app.payment3.Amount2;
import app.callback.PaymentState;
import app.parser.ResponseMappers;

import java.util.Collection;
import java.util.Currency;

public final class BuildOptionsStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final BuildOptionsStep INSTANCE = new BuildOptionsStep();

    public BuildOptionsStep() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 transactionContext = (Transaction2) obj;
        Event.Options options = (Event.Options) obj2;
        TransactionResult2 parent = transactionContext.parent;
        app.payment3.Transaction2 config = transactionContext.config;
        OperatorImpl operator;
        CardScheme cardScheme;
        // The card scheme is resolved only when the transaction has a config with operator
        // details; otherwise it stays null and is stored as null in the link.
        if (config != null && (operator = config.record.operatorDetails) != null) {
            cardScheme = util.ReceiptValues.resolveCardScheme(operator, parent.cardAid, parent.cardName);
        } else {
            cardScheme = null;
        }
        TransactionResult optionsRecord = TransactionMapperKt.toOptionsRecord(options.options);
        TransactionOptions transactionOptions = options.options;
        Amount details = transactionContext.snapshot.details;
        // pick the first PAN hash, matching the scheme already known if there is one
        Link link = null;
        // Hashes whose source is not "PAN" are skipped. When snapshot details exist, a PAN hash
        // with a null scheme id or a different id is skipped too. For example, with details.id 2
        // and PAN hashes for schemes 1 and 2, the second one wins. With no details, the first PAN
        // hash is taken and its scheme info is built from its scheme id.
        if (transactionOptions != null) {
            Collection hashes = transactionOptions.hashData;
            if (hashes != null && !hashes.isEmpty()) {
                for (TransactionOptions.HashData hashData : transactionOptions.hashData) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(hashData.getHashSource(), "PAN")) {
                        if (details != null) {
                            Integer schemeId = hashData.getSchemeId();
                            if (schemeId == null || details.id != schemeId.intValue()) {
                                continue;
                            }
                        }
                        link = new Link(hashData.getHashValue(), details == null ? CoreUtils.createSchemeInfo(null, hashData.getSchemeId()) : details, TransactionMapperKt.maskPan(transactionOptions.getPartialPan()), cardScheme);
                        break;
                    }
                }
            }
        }
        app.payment3.Transaction2 localConfig = transactionContext.chain.overrides().getConfig();
        // Currency comes from the override config when there is one, and otherwise from the
        // default config, which requireConfig insists is present.
        app.payment3.Transaction2 terminalConfig = localConfig == null ? transactionContext.chain.defaults().requireConfig() : localConfig;
        TransactionOptions transactionOptions2 = options.options;
        Currency currency = terminalConfig.record.currency;
        TransactionOptions.Surcharge surcharge = transactionOptions2 != null ? transactionOptions2.getSurcharge() : null;
        Long percentFee = surcharge != null ? surcharge.getPercent() : null;
        Long fixedFee;
        // The fixed fee arrives in minor units and is divided by 100. For example, 250 becomes
        // 2.5.
        Double fixedAmount = (surcharge == null || (fixedFee = surcharge.getFixed()) == null) ? null : Double.valueOf(fixedFee.longValue() / 100.0d);
        // No surcharge amount exists when both parts are missing. If only one part is present, the
        // other becomes 0, and both parts are made non-negative with Math.abs, so a percent of -3
        // is stored as 3.
        Amount2 surchargeAmount = (percentFee == null && fixedAmount == null) ? null : new Amount2(percentFee != null ? Math.abs(percentFee.longValue()) : 0L, fixedAmount != null ? Math.abs(fixedAmount.doubleValue()) : 0.0d, currency);
        DeviceRecord session = transactionContext.session;
        DeviceRecord deviceRecord = session != null ? DeviceRecord.copy$default(session, null, null, null, null, null, null, null, link, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, optionsRecord, null, null, null, 503316223) : null;
        // The backend step counts as failed when the mapped options record says so, or when this
        // transaction needs a PAN but no PAN link was found.
        boolean backendFailed = (optionsRecord != null && optionsRecord.failed) || (ResponseMappers.requiresPan(transactionContext) && link == null);
        // A failure routes to PROCESSING_SDK; otherwise the route's local flag chooses between the
        // app-local and app-remote processing states.
        kotlin.Pair createStepResult = TransactionFlowKt.createStepResult(transactionContext, backendFailed ? PaymentState.Status.PROCESSING_SDK : ResponseMappers.getRoute(transactionContext).getLocal() ? PaymentState.Status.PROCESSING_APP_LOCAL : PaymentState.Status.PROCESSING_APP_REMOTE, deviceRecord);
        PaymentState.Status status = (PaymentState.Status) createStepResult.getFirst();
        PaymentState.Snapshot.Pending pending = (PaymentState.Snapshot.Pending) createStepResult.getSecond();
        Metric metric = transactionContext.getMetric("txn_backend");
        // The metric is written only while it is enabled and is disabled in finally even if a
        // setter throws, so a given txn_backend metric records attempts and the result at most
        // once.
        if (metric != null && metric.isEnabled()) {
            try {
                metric.setInt("bck_attempts", transactionContext.maxRetries);
                metric.setObject(backendFailed ? PaymentState.Status.FAILED : PaymentState.Status.SUCCEEDED, "bck_result");
            } finally {
                metric.setEnabled(false);
            }
        }
        // A transaction with a parent on a consumer device counts as delegated, and its flags come
        // from the options record and not from the PIN-required option.
        boolean delegated = parent != null && parent.isConsumerDevice;
        int flags;
        if (delegated) {
            Integer code;
            // In the delegated case the flag word is 32 only for one specific response-code hash
            // together with a NEED_PIN status; otherwise it is 0.
            flags = optionsRecord != null && (code = optionsRecord.responseCodeHash) != null && code.intValue() == -256654555 && optionsRecord.status == TransactionState2.NEED_PIN ? 32 : 0;
        } else {
            TransactionOptions transactionOptions3 = options.options;
            // Outside delegation, bit 4 is set on timeoutSecs when the backend marks the PIN as
            // required. For example, a value of 1 becomes 5.
            flags = (transactionOptions3 != null ? kotlin.jvm.internal.Intrinsics.areEqual(transactionOptions3.getPinRequired(), Boolean.TRUE) : false) ? transactionContext.timeoutSecs | 4 : transactionContext.timeoutSecs;
        }
        TransactionFlow2 copy = TransactionFlow2.copy$default(transactionContext.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, link != null ? link.suffixType : null, link, null, null, pending, false, null, null, 64618493);
        // The options record is kept as the failed record only when the backend step failed;
        // otherwise that slot gets null.
        TransactionResult failedRecord = backendFailed ? optionsRecord : null;
        int limit;
        // The signature limit is worked out only when no flag is set and the transaction is not
        // delegated, so a required PIN or delegated handling forces the limit to 0. Otherwise bit
        // 4 is set on limit when a signature is required.
        if (flags == 0 && !delegated) {
            TransactionOptions transactionOptions4 = options.options;
            limit = (transactionOptions4 != null ? kotlin.jvm.internal.Intrinsics.areEqual(transactionOptions4.getSignatureRequired(), Boolean.TRUE) : false) ? transactionContext.limit | 4 : transactionContext.limit;
        } else {
            limit = 0;
        }
        return Transaction2.copyWith$default(transactionContext, copy, deviceRecord, null, null, null, null, 0, null, null, null, 0, flags, 0, limit, 0, null, null, 0L, null, false, 0, null, null, null, null, null, failedRecord, null, null, null, surchargeAmount, -536952851, 1);
    }
}
