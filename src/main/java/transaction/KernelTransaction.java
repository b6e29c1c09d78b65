/*
 * Drives one contactless card payment on the NFC kernel and records it with the cloud service,
 * serving both as the host the payment flow calls and as the listener the kernel calls back.
 * startWith gets a kernel session from the key manager and reserves a task id. It then builds
 * kernel parameters from the flow's amount, card AIDs and terminal record and enqueues a card
 * task. Kernel callbacks update lastError and forward state changes and the final result to the
 * stored listener, while the other host methods wrap cloud requests (options, state, status,
 * create or update) through execute and map their errors. transactionId goes back to
 * Integer.MIN_VALUE once a task ends or is cancelled, and the cancelled flag, read and written
 * under the object's lock, keeps callbacks from reaching the listener after cancel.
 */
package transaction;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;

import api.ApiErrorException;
import api.BaseRequest;
import app.base.BaseTransaction;
import app.cache.CacheOps;
import app.cache.CacheRecord;
import app.cache.CacheSource;
import app.cache.Lifetime;
import app.callback.PaymentType;
import app.callback.ReadUntil;
import app.callback.StoreCard;
import collections.ListUtils;
import app.common2.ServerTime;
import app.connect.ConnectionId;
import app.context.ContextHandler;
import app.error.AppError;
import app.font.FontUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.hex.HexUtils;
import kotlin.jvm.internal.Lambda;
import app.layout.CoreUtils;
import app.log.LogRecord;
import app.log.RichLogger;
import app.mapping.CancelOrPingOperation;
import app.mapping.ClaimPendingTransactionOperation;
import app.mapping.FetchStatusOperation;
import app.mapping.FetchTransactionOperation;
import app.mapping.MultiModeOperation;
import app.mapping.TransactionListRequest;
import app.mapping.TransactionRequest;
import app.mapping.TransactionRequest2;
import log.LogMessage;
import app.model.IdValue;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment3.Amount;
import app.payment3.JobRecord;
import app.payment3.Money;
import app.payment3.ReportParams;
import app.payment3.TransactionRecord;
import app.receipt.TransactionMapperKt;
import app.result.ResultHandler;
import app.task.Task2;
import app.task.TaskScheduler;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import io.renbeza.kernelwrapper.CardTransactionTask;
import io.renbeza.kernelwrapper.Kernel;
import io.renbeza.kernelwrapper.Transaction;
import io.renbeza.kernelwrapper.TransactionParams;
import io.renbeza.kernelwrapper.TransactionParams.TerminalType;
import io.renbeza.kernelwrapper.TransactionParams.TransactionType;
import io.renbeza.sdk.internal.rest.request.CreateTransactionRequest;
import io.renbeza.sdk.internal.rest.request.Ep2SessionKeys;
import io.renbeza.sdk.internal.rest.request.PartnerSecurityData;
import io.renbeza.sdk.internal.rest.request.TransactionOptionsRequest;
import io.renbeza.sdk.internal.rest.request.UpdateTransactionRequest;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import nfc.ErrorCode;
import nfc.Logger;
import nfc.NfcError;
import nfc.NfcSessionTask;
import nfc.PinPolicy;
import nfc.SessionListener;
import nfc.TagConnection;
import nfc.TransactionResult2;
import nfc.TransactionState2;
import skm.SkmInfo;
import io.renbeza.skm.KeyCheckValueData;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Runs card transactions on the NFC kernel and reports them to the cloud service.
 */
public final class KernelTransaction extends BaseTransaction implements TransactionHost,
        SessionListener, CacheSource {

    /**
     * Per-instance log event made from the constructor's logger; it is null when no logger was
     * given, so every logging block checks it before use.
     */
    public final RichLogger logger;
    /**
     * Error noted by onError for the current task; onApduResponse reports it in place of the
     * result's own error code and then clears it, and a PREPARING state also clears it.
     */
    public ErrorCode lastError;
    /**
     * Kernel session from the key manager, set only by a successful startWith; isReady, finish and
     * reset reach the kernel's task scheduler through it.
     */
    public KeyManager.RotationResult kernelSession;
    /**
     * Id of the kernel task started by startWith, with Integer.MIN_VALUE meaning no task; the
     * field starts at 0, which startWith never hands out, so it matches no task before the first
     * start.
     */
    public int transactionId;
    public final String name = "knl";
    /**
     * Callback passed to startWith that receives task id, state, result and error;
     * onTransactionResult and onApduResponse call it only while the transaction is not cancelled.
     */
    public Function4<? super Integer, ? super TransactionState2, ? super TransactionResult2,
            ? super ErrorCode, Unit> listener;
    /**
     * Set once by cancel and read by isEnabled, both under the object's lock.
     */
    public boolean cancelled;
    /**
     * Cache operations taken from the flow chain in startWith; onApduResponse refreshes this
     * host's entry in them on every result.
     */
    public CacheOps flow;

    public KernelTransaction(RichLogger logger) {
        super(2);
        this.logger = logger != null ? logger.createEvent() : null;
    }

    /**
     * Fetches the transaction data of the snapshot's uuid.
     */
    @Override
    public TransactionData getTransactionData(Transaction2 flow) {
        // Runs a fetch of the snapshot's transaction through execute with the flow's retry count
        // and no result handler, and casts what comes back to TransactionData.
        return (TransactionData) execute(flow, new FetchTransactionOperation(flow.snapshot.uuid, flow.maxRetries), null);
    }

    /**
     * Returns the state of the transaction with the snapshot's uuid.
     */
    @Override
    public TransactionState getState(Transaction2 flow) {
        // kernel errors 12010 and 12020 are ignored, all others are thrown
        final class KernelErrorFilter extends Lambda implements Function1 {
            /**
             * super(1) gives the Kotlin lambda an arity of one, matching Function1.
             */
            public KernelErrorFilter() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The filter receives the request failure; a failure without response or code
                // counts as not ignored, so it is mapped by mapError and thrown.
                ApiErrorException it = (ApiErrorException) o;
                final AppError appError = it.response;
                Integer num = null;
                if (appError != null) {
                    num = appError.code;
                }
                boolean ignored = (num != null && num == 12010) || (num != null && num == 12020);
                if (!ignored) {
                    throw KernelTransaction.this.mapError(it).getException();
                }
                // Returning null instead of throwing lets runRequest carry on for the two ignored
                // codes; what it yields then is up to runRequest.
                return null;
            }
        }
        // Sends a CancelOrPingOperation for the snapshot's uuid with the APP deployment and hands
        // over the filter, so only failures other than the two ignored codes propagate.
        return (TransactionState) runRequest(this, flow, new CancelOrPingOperation(flow.snapshot.uuid, Deployment.APP),
                new KernelErrorFilter());
    }

    /**
     * Lists the records of the configured record kind.
     */
    @Override
    public List<JobRecord> listRecords(Transaction2 flow) {
        // The record kind comes from the flow's config record; with no config, null is sent as the
        // kind.
        return (List<JobRecord>) execute(flow, new TransactionListRequest(flow.config != null ? flow.config.record.kind : null), null);
    }

    @Override
    public boolean isEnabled() {
        // Reads the flag under the same lock cancel writes it with, so a callback on another
        // thread sees a cancel made elsewhere.
        synchronized (this) {
            return cancelled;
        }
    }

    /**
     * Sends the transaction options request to the cloud service.
     */
    @Override
    public void applyFlags(Transaction2 flow, boolean loyalty, boolean dcc, boolean interact) {
        String id;
        String name;
        String pk;
        String type;
        ServerTime serverTime;
        long waitFor;
        Long valueOf;
        String valueOf2;
        String valueOf3;
        String valueOf4;
        String valueOf5;

        // The flow's card result supplies the card AID, kernel data, kernel id and version, and
        // the encrypted card data with its KCV and key.
        final TransactionResult2 result = flow.parent;
        final Money money = (Money) ResponseMappers.getCurrentOrBase(flow);
        final TransactionOptionsRequest.OptionsSupportedRequest optionsSupportedRequest = new TransactionOptionsRequest.OptionsSupportedRequest(loyalty, dcc, interact);
        // Error code text derived from the card result by ResultClassifier; it goes in the last
        // field of the options request.
        final String errorCode = ResultClassifier.toErrorCode(result);
        final TransactionFlow transactionContext = flow.context;
        final String currencyCode = transactionContext.getCurrencyCode();
        final Character terminalType = transactionContext.getTerminalType();

        final TransactionRecord record = flow.config.record;
        id = record.id;
        name = record.label;
        pk = helpers.LocalError_.getPrimaryKey(flow);
        type = ResponseMappers.getTransactionType(flow).getType().name();
        final Amount product = flow.snapshot.product;
        // The product id is sent as null when the snapshot has no product.
        final Integer valueOf6 = product == null ? null : Integer.valueOf(product.id);
        serverTime = flow.chain.getServerTime();
        waitFor = System.currentTimeMillis();
        // The timestamp is the current time translated to server time when the chain has a server
        // clock, otherwise the local epoch milliseconds.
        valueOf = Long.valueOf(serverTime == null ? waitFor : serverTime.toServerTime(waitFor));
        // The amount is sent in minor units with the currency's ISO 4217 numeric code and fraction
        // digits; for example 12.50 in a two-decimal currency is sent as 1250 with 2 digits.
        final long j = money.minorUnits;
        final int numericCode = money.currency.getNumericCode();
        final int defaultFractionDigits = money.currency.getDefaultFractionDigits();
        final String cardAid = result.cardAid;
        final String kernelData = result.kernelData;
        // Kernel id and version are sent as text.
        valueOf2 = String.valueOf(result.kernelId);
        valueOf3 = String.valueOf(result.kernelVersion);
        final String encryptedCardData = result.encryptedCardData;
        final String cardDataKcv = result.cardDataKcv;
        final String cardDataKey = result.cardDataKey;
        final String str2 = "";
        // The terminal type character becomes a one-character string, or null when the context has
        // none.
        valueOf4 = terminalType == null ? null : terminalType.toString();
        valueOf5 = flow.config.code;

        // The options request travels inside a MultiModeOperation through execute without a result
        // handler; its response is not used here, so only a thrown failure tells the caller
        // anything.
        execute(flow, new MultiModeOperation(
                new TransactionOptionsRequest(
                        pk,
                        id,
                        name,
                        new IdValue(valueOf),
                        type,
                        cardAid,
                        currencyCode,
                        j,
                        null,
                        numericCode,
                        defaultFractionDigits,
                        valueOf6,
                        valueOf4,
                        optionsSupportedRequest,
                        valueOf2,
                        valueOf3,
                        valueOf5,
                        encryptedCardData,
                        cardDataKcv,
                        cardDataKey,
                        kernelData,
                        str2,
                        errorCode)),
                null);

    }

    /**
     * Maps cloud service errors to app errors.
     */
    @Override
    public AppError mapError(ApiErrorException error) {
        // When FontUtils.hasErrorCode matches 500 on the failure, the app error carried in the
        // exception's response is returned unchanged.
        if (FontUtils.hasErrorCode(500, error)) {
            return error.response;
        } else {
            final long code = error.error.getCode();
            // Other failures become an app error with a local code picked from the service code:
            // 4002002 gives 320, 4042101 gives 12000, and every other code gives 12500.
            final int i = (code == 4002002L) ? 320 : (code == 4042101L) ? 12000 : 12500;
            return ResponseMappers.toErrorResponse(error, i);
        }
    }

    /**
     * Requests cancellation of the current kernel task; true if the cancellation was requested.
     */
    @Override
    public boolean isReady() {
        // Nothing can be cancelled without a running task and a session; after finish or a final
        // result the id is MIN_VALUE and false is returned.
        if (transactionId != Integer.MIN_VALUE && kernelSession != null) {
            final TaskScheduler handle = kernelSession.kernel;

            CardTransactionTask task = null;
            // The scheduler's lock is held while its task list is scanned and is released in
            // finally, even when the cancel below throws.
            handle.lock.lock();

            try {
                for (int i = 0; i < handle.tasks.size(); i++) {
                    final Task2 task2 = handle.tasks.get(i);

                    // Only the first task with the matching id is considered; if it is not a
                    // CardTransactionTask, task stays null, the loop breaks and false is returned.
                    if (task2.id == transactionId) {
                        if (task2 instanceof CardTransactionTask) {
                            task = (CardTransactionTask) task2;
                        }
                        if (task != null) {
                            // Under the task's initLock, an initialized task gets cardFirst set
                            // and its kernel transaction cancelled if it has started; an
                            // uninitialized task is left as it is.
                            synchronized (task.initLock) {
                                if (task.initialized) {
                                    task.cardFirst = true;
                                    final Transaction transaction = task.transaction;

                                    if (transaction != null && transaction.started) {
                                        task.transaction.cancel();
                                    }
                                }
                            }
                            // The result is the task's cardFirst flag, so it can also be true from
                            // an earlier call even when this call changed nothing.
                            return task.cardFirst;
                        }
                        break;
                    }
                }
            } finally {
                handle.lock.unlock();
            }
        }

        return false;
    }

    @Override
    public void onTagDisconnected() {
    }

    /**
     * An error of the current task is recorded as an NFC error.
     */
    @Override
    public void onError(int taskId, NfcError error) {
        final RichLogger logger = this.logger;
        // Logs at level 5 only when a logger exists and the level is enabled; buildMessage can
        // give a LogRecord or another message, and each kind takes its own log call.
        if (logger != null && logger.isLoggable(5)) {
            LogMessage message = logger.buildMessage(new Object[]{taskId, error, this},
                    "__02B8A089547007CA06F4AD44381ACB83__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(5, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(5, message, logger.getLogContext());
            }
        }
        // Errors of other task ids are logged but leave lastError alone, so a late error from an
        // earlier task cannot mark the current one.
        if (taskId == transactionId) {
            lastError = ErrorCode.NFC_ERROR;
        }
    }

    /**
     * Validates the transaction options with the cloud service.
     */
    @Override
    public Triple<TransactionOptions, Boolean, String> validateOptions(Transaction2 flow) {
        // The snapshot's product and the retry count go in a MultiModeOperation, and the Triple
        // from execute is returned as it is.
        return (Triple<TransactionOptions, Boolean, String>) execute(flow,
                new MultiModeOperation(flow.snapshot.product, flow.maxRetries), null);
    }

    /**
     * Retrieves the report parameters of the transaction.
     */
    @Override
    public ReportParams getTerminalRecord(Transaction2 flow) {
        // Claims the pending transaction for the context's lifecycle and the params uuid, which is
        // null when the context has no params.
        final ReportParams report = (ReportParams) execute(flow,
                new ClaimPendingTransactionOperation(flow.context.lifecycle, flow.context.params != null ?
                        flow.context.params.uuid : null), new ContextHandler(flow, 18));

        // The report is traced at level 4 with the flow id before it is returned.
        flow.trace.logFormatted(4,
                "__4D8C5CA6CAFE597B9589F0B497A69BCDD36F1490DA27F4BB215BB950F682A87E__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                report, FontUtils.idOf(flow), flow.getFlow());

        return report;
    }

    /**
     * Fetches the status of the transaction, falling back to the session's state when the request fails.
     */
    @Override
    public app.payment2.Transaction2.TransactionState2 refreshStatus(Transaction2 flow) {
        // The flow's session record gives both the uuid to query and the state to fall back on
        // when the query fails.
        final DeviceRecord session = flow.session;
        flow.trace.logFormatted(3,
                "__AF8575C3CD44BC916AD4874096FE6EC44F2330D9697841F593DCDFBE47D1B181__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                session, FontUtils.idOf(flow), flow.getFlow());
        ApiErrorException failure = null;
        final FetchStatusOperation operation = new FetchStatusOperation(session != null ? session.uuid : null, true);
        Object result;
        // Only ApiErrorException can fall back: any other exception, or an API failure when the
        // session has no stored state, is rethrown unchanged.
        try {
            result = execute(flow, operation, null);
        } catch (Exception e) {
            if (!(e instanceof ApiErrorException)) {
                throw e;
            }
            failure = (ApiErrorException) e;
            // After an API failure the session's stored state is used as the status.
            result = session != null ? session.state : null;
            if (result == null) {
                throw e;
            }
        }
        final app.payment2.Transaction2.TransactionState2 status = (app.payment2.Transaction2.TransactionState2) result;
        // With the fallback status only the failure is logged, and the key manager's current entry
        // is kept.
        if (failure != null) {
            flow.trace.logFormattedError(5, failure,
                    "__AF8575C3CD44BC916AD4874096FE6EC487FE35AE643F1DAB3F937C2AB4B137B9D5410475A4D240B859F96E7DF13DEA746C8F919D266A55133363908A167D44CE__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                    session, FontUtils.idOf(flow), flow.getFlow());
        } else if (status == null) {
            // A successful fetch that yields no status clears the key manager's current entry and
            // logs at level 6.
            flow.chain.getKeyManager().setCurrent(null);
            flow.trace.logFormatted(6,
                    "__888382856CE7F6E026F1BAC9A7458B0124BB9E259E3F117ECB37451D02AA8BAA90B5A35808E1241285F696013F4AB1F6__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                    session, FontUtils.idOf(flow), flow.getFlow());
        } else if (status == app.payment2.Transaction2.TransactionState2.COMPLETED || status == app.payment2.Transaction2.TransactionState2.COMPLETING) {
            // A completed or completing status also clears the current entry; every other state
            // leaves it set.
            flow.chain.getKeyManager().setCurrent(null);
        }
        final RichLogger trace = flow.trace;
        if (trace != null && status != null && trace.isLoggable(4)) {
            // The traced value is a copy of the session carrying the fetched status; every other
            // copy argument is null and the last is passed as given.
            LogMessage message = trace.buildMessage(new Object[]{DeviceRecord.copy(session, status, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 536870910), FontUtils.idOf(flow), flow.getFlow()},
                    "__AF8575C3CD44BC916AD4874096FE6EC467A888F36EAE3356B7A11C99B3C754A2__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__");
            if (message instanceof LogRecord) {
                trace.logRecord(4, message, trace.getLogContext());
            } else if (message != null) {
                trace.logValue(4, message, trace.getLogContext());
            }
        }
        return status;
    }

    /**
     * Finalizes the transaction by creating/updating cloud service records.
     */
    @Override
    public TransactionState finalizeTransaction(Transaction2 transactionFlow, byte[] pinBlock, byte[] pinKcv, byte[] pinKey, AppError error) {
        final Object payload;
        final BaseRequest operation;
        final String str;
        final UUID uuid;
        // The flow's card result supplies card data and the error code for both the create and the
        // update request.
        final TransactionResult2 result = transactionFlow.parent;
        final UUID uuid2 = transactionFlow.snapshot.uuid;
        final Money amount = (Money) ResponseMappers.getCurrentOrBase(transactionFlow);
        String str2 = transactionFlow.config.record.id;
        String name = transactionFlow.config.record.label;

        final String errorCode = ResultClassifier.toErrorCode(result);
        String serial = "00";

        // The error code sent: the classifier's code when the result gives one; otherwise, for an
        // AppError, "9" followed by its payload when that is an Integer (else 0) and its detailed
        // code without the first two digits, or "00" when there is none. For example payload 3
        // with detailed code 5210 gives "9310"; no code and no error give null.
        final String valueOf = errorCode != null ? errorCode : error == null ? null :
                ("9" + (((payload = error.payload) instanceof Integer) ?
                        ((Integer) payload).intValue() : 0) + (error.detailedCode == null ? serial : error.detailedCode.toString().substring(2)));

        // A snapshot without uuid leads to a CreateTransactionRequest; one with a uuid leads to an
        // UpdateTransactionRequest for that uuid carrying the card and PIN data.
        if (uuid2 == null) {
            final Transaction2 flow = transactionFlow;
            str2 = flow.config.record.id;
            name = flow.config.record.label;
            final DeviceRecord session = flow.session;
            final ConnectionId device = session == null ? null : session.device;
            // The session's device uuid is sent, or null when there is no session or no device.
            uuid = device == null ? null : device.uuid;
            final String name2 = ResponseMappers.getTransactionType(transactionFlow).getType().name();
            final Amount product = transactionFlow.snapshot.product;
            final Integer valueOf2 = product == null ? null : Integer.valueOf(product.id);
            final StoreCard storeCard = flow.context.getStoreCard();
            // The store-card setting is turned into a branch number through ResultClassifier's
            // switch map; no setting gives -1 and a null field, and a number outside 1 to 3 throws
            // NoWhenBranchMatchedException.
            final int i = storeCard == null ? -1 : ResultClassifier.SwitchMaps.storeCardMap[storeCard.ordinal()];
            String str3 = null;
            if (i == -1) {
                str = null;
            } else if (i == 1) {
                str = "NO";
            } else if (i == 2) {
                str = "YES";
            } else if (i == 3) {
                str = "YES_OR_CANCEL";
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            final long j = amount.minorUnits;
            // The second amount of the create request is always zero.
            final long j2 = 0L;
            final int numericCode = amount.currency.getNumericCode();
            final int defaultFractionDigits = amount.currency.getDefaultFractionDigits();

            final String currencyCode = transactionFlow.context.getCurrencyCode();
            final Character terminalType = transactionFlow.context.getTerminalType();
            if (terminalType != null) {
                str3 = terminalType.toString();
            }
            final String str4 = str3;
            // The merchant comes from the flow's limits, or null when the flow has none.
            final String txnId = transactionFlow.getFlow().getLimits() != null ? transactionFlow.getFlow().getLimits().merchant : null;

            // The create request carries record id and label, device uuid, type, store-card mode,
            // both amounts, currency numbers, product id, currency code, merchant, the switch name
            // of the flow's entity and the terminal type.
            operation = new TransactionRequest(
                    new CreateTransactionRequest(
                            str2,
                            name,
                            uuid,
                            name2,
                            str,
                            j,
                            j2,
                            numericCode,
                            defaultFractionDigits,
                            valueOf2,
                            currencyCode,
                            txnId,
                            TransactionMapperKt.toSwitchName(transactionFlow.getFlow().getEntity()),
                            str4));
        } else {
            final DeviceRecord session = transactionFlow.session;
            final ConnectionId device = session == null ? null : session.device;
            uuid = device == null ? null : device.uuid;
            // The secondary amount is sent in minor units, or null when the snapshot has none.
            final Money money = transactionFlow.snapshot.secondaryAmount;
            final Long minorUnits = money != null ? Long.valueOf(money.minorUnits) : null;
            final String cardAid = result.cardAid;
            final boolean isConsumerDevice = result.isConsumerDevice;

            final String kernelData = result.kernelData;
            final String valueOf2 = String.valueOf(result.kernelId);
            final String valueOf3 = String.valueOf(result.kernelVersion);

            final String cardName = result.cardName;

            final SkmInfo sessionInfo = transactionFlow.sessionInfo;

            PartnerSecurityData partnerData = null;
            // Partner security data is only built when the flow has SKM session info; each of its
            // three key sets is converted by ResponseMappers.toEp2SessionKeys.
            if (sessionInfo != null) {
                final Ep2SessionKeys cancellationKeys = ResponseMappers.toEp2SessionKeys(sessionInfo.cancellationKeys);
                final PartnerSecurityData.CancellationSecurityData cancellationData = new PartnerSecurityData.CancellationSecurityData(cancellationKeys);

                final Ep2SessionKeys firstSaleKeys = ResponseMappers.toEp2SessionKeys(sessionInfo.saleFeKeys);
                final Ep2SessionKeys secondSaleKeys = ResponseMappers.toEp2SessionKeys(sessionInfo.saleMiKeys);

                final PartnerSecurityData.SaleSecurityData saleData = new PartnerSecurityData.SaleSecurityData(firstSaleKeys, secondSaleKeys);

                // The key check values of the PIN and kernel keys go along as hex, like the PIN KCV.
                final KeyCheckValueData kcv = sessionInfo.kcv;
                partnerData = new PartnerSecurityData(cancellationData, saleData, kcv != null ? HexUtils.toHex(kcv.pin, true) : null, kcv != null ? HexUtils.toHex(kcv.kernel, true) : null);
            }

            // PIN block, KCV and key arrive as bytes and are sent as hex strings through
            // HexUtils.toHex with its flag set.
            final String hexPinBlock = HexUtils.toHex(pinBlock, true);
            final String hexPinKcv = HexUtils.toHex(pinKcv, true);
            final String hexPinKey = HexUtils.toHex(pinKey, true);
            final String encryptedCardData = result.encryptedCardData;
            final String cardDataKcv = result.cardDataKcv;
            final String cardDataKey = result.cardDataKey;

            // The two booleans test timeoutSecs against mask 0x1D and limit against mask 5, and
            // zero gives false either way; for example timeoutSecs 4 gives 4 & 0x1D = 4, true,
            // while limit 2 gives 2 & 5 = 0, false.
            final UpdateTransactionRequest updateTransactionRequest = new UpdateTransactionRequest(
                    helpers.LocalError_.getPrimaryKey(transactionFlow),
                    str2,
                    name,
                    uuid,
                    ((Money) ResponseMappers.getCurrentOrBase(transactionFlow)).minorUnits,
                    minorUnits,
                    cardAid,
                    cardName,
                    (transactionFlow.timeoutSecs != 0 && (transactionFlow.timeoutSecs & 0x1D) != 0),
                    isConsumerDevice,
                    ((transactionFlow.limit != 0 && (transactionFlow.limit & 5) != 0)),
                    valueOf2,
                    valueOf3,
                    hexPinBlock,
                    hexPinKcv,
                    hexPinKey,
                    encryptedCardData,
                    cardDataKcv,
                    cardDataKey,
                    partnerData,
                    kernelData,
                    valueOf);

            // The update is addressed to the snapshot's uuid.
            operation = new TransactionRequest2(uuid2, updateTransactionRequest);
        }
        // Either request runs through execute with a ResultHandler, and the result is cast to
        // TransactionState.
        return (TransactionState) execute(transactionFlow, operation, new ResultHandler());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onInitResult(int i, NfcError nfcError) {

    }

    @Override
    public void onSessionInterrupted(int i) {
        final RichLogger logger = this.logger;
        // An interrupted session is only logged; neither the listener nor lastError changes.
        if (logger != null && logger.isLoggable(4)) {
            LogMessage message = logger.buildMessage(new Object[]{i, this},
                    "__AF0951BB237704BE02D566B0052AE189__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(4, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(4, message, logger.getLogContext());
            }
        }
    }

    @Override
    public Pair<Integer, CacheRecord> startWith(Transaction2 flow, long readTimeoutMs, Function4<? super Integer, ? super TransactionState2, ? super TransactionResult2, ? super ErrorCode, Unit> listener) {
        // The key manager checks whether this config and flow can be processed under this host's
        // name and returns a kernel session or an error.
        final Pair pair = flow.chain.getKeyManager().ensureProcessing(flow.config, flow.getFlow(), getName());
        final KeyManager.RotationResult first = (KeyManager.RotationResult) pair.getFirst();
        final AppError second = (AppError) pair.getSecond();

        // Only a session without an error starts a task; any other pair takes the last branch and
        // returns (-1, null).
        if (first != null && second == null) {
            // Session, listener and cache ops are stored before the task is enqueued, because the
            // kernel callbacks read them.
            kernelSession = first;
            this.listener = listener;
            this.flow = flow.chain.getCacheOps();

            Kernel handle = kernelSession.kernel;

            // task id 0 is skipped
            int taskId = handle.taskCounter.incrementAndGet();
            // For example a counter at -1 yields 0 and is advanced once more to 1.
            if (taskId == 0) {
                taskId = handle.taskCounter.incrementAndGet();
            }
            transactionId = taskId;

            Money money = (Money) ResponseMappers.getCurrentOrBase(flow);
            // Mode 1 marks a retry, which enqueues a PIN-only task below instead of a full
            // transaction.
            boolean isRetry = flow.mode == 1;
            Collection<Descriptor> descriptors = flow.snapshot.descriptors;
            // The card map is built from the flow's tags when set, otherwise from the context's
            // entries.
            Collection entries = flow.tags != null ? flow.tags : flow.context.getEntries();
            Map<String, Descriptor> cardMap = flow.config.getCardMap(entries, false);

            Set<String> keys;
            // Without snapshot descriptors every AID in the card map is offered; with them, only
            // descriptor AIDs found in the card map, in descriptor order and without duplicates.
            // For example descriptors A, B, A against a map of A and C give just A.
            if (descriptors == null || descriptors.isEmpty()) {
                keys = cardMap.keySet();
            } else {
                LinkedHashSet<String> codes = new LinkedHashSet<>();
                for (Descriptor descriptor : descriptors) {
                    if (cardMap.get(descriptor.getAid()) != null) {
                        codes.add(descriptor.getAid());
                    }
                }
                keys = codes;
            }

            final List<String> list = ListUtils.toList(keys);
            final ReadUntil readUntil = flow.context.getReadUntil();

            PinPolicy policy;
            // UNTIL_CARD_READ gives NEVER, UNTIL_CARD_REMOVED_ON_PIN gives PIN and any other value
            // gives ALWAYS; a null ReadUntil throws, as a Java switch on a null enum does.
            switch (readUntil) {
                case UNTIL_CARD_READ:
                    policy = PinPolicy.NEVER;
                    break;
                case UNTIL_CARD_REMOVED_ON_PIN:
                    policy = PinPolicy.PIN;
                    break;
                default:
                    policy = PinPolicy.ALWAYS;
                    break;
            }

            if (logger != null) {
                if (logger.isLoggable(3)) {

                    // Logs whether this is a retry or a new start, with the AIDs, timeout,
                    // ReadUntil, chosen policy and this host.
                    LogMessage message = logger.buildMessage(
                            new Object[]{
                                    (isRetry ? "__89BFE0D91E93227415DE511EB8040C0D__" : "__FE53C55A73512705EDE01DC7152FABC7__"),
                                    list,
                                    readTimeoutMs,
                                    flow.context.getReadUntil(),
                                    policy,
                                    this
                            },
                            "%s__0F39456759A8B2744DE8F26DFAB8278BF058D76D64DC11459906D24E7797C31D36EAB8E94EF20EF167649966FDBFC80FDFE1273E53BCB0E865494F94D2CAFF0B36740417E9D257EF4C41CEA4FF101FA8__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__1C6120245B109A05178ECAAF41866283__%s__1C004D06630578E7349964CCCCDCFDBA__%s");

                    if (message instanceof LogRecord) {

                        logger.logRecord(3, message, logger.getLogContext());
                    } else if (message != null) {
                        logger.logValue(3, message, logger.getLogContext());
                    }
                }
            }

            final PaymentType transactionType = ResponseMappers.getTransactionType(flow);
            final TransactionType txType;

            // A type whose getPayment is true runs as a purchase, REFUND as a refund, and any
            // other type throws UnsupportedOperationException before a task is enqueued.
            if (transactionType.getPayment()) {

                txType = TransactionType.PURCHASE;
            } else if (transactionType == PaymentType.REFUND) {

                txType = TransactionType.REFUND;
            } else {

                throw new UnsupportedOperationException(transactionType.toString());
            }

            int currencyCode = money.currency.getNumericCode();
            // The exponent is the currency's fraction digits as a byte, for example 2 for a
            // two-decimal currency.
            byte exponent = (byte) money.currency.getDefaultFractionDigits();
            long amount = money.minorUnits;
            byte[][] aids = new byte[list.size()][];
            // Each AID hex string becomes its bytes; a 14-digit AID gives 7 bytes.
            for (int index = 0; index < aids.length; index++) {
                String aid = list.get(index);
                aids[index] = HexUtils.hexToBytes(aid);
            }

            // The same terminal type is used for every transaction, new or retried.
            final TerminalType terminalType = TerminalType.MERCHANT_ATTENDED_ONLINE_ONLY;

            int country = flow.config.record.terminal.location.country.getNumeric();
            // The terminal text is the terminal's name, " - ", then its formatted address.
            String terminalNumber = flow.config.record.terminal.name + " - " + CoreUtils.formatAddress(flow.config.record.terminal.getAddress(), true, false);
            String merchant = flow.config.record.terminal.tag;
            // The read timeout is converted to whole seconds, truncating: 30500 ms gives 30.
            int timeoutSec = (int) TimeUnit.SECONDS.convert(readTimeoutMs, TimeUnit.MILLISECONDS);

            TransactionParams params = new TransactionParams(policy,
                    txType, currencyCode, exponent, amount, 1, aids, terminalType, country, terminalNumber, merchant, timeoutSec);

            // This host's cache entry is fetched before the task is enqueued and returned with the
            // task id.
            final CacheRecord cacheEntry = CacheOps.getEntry(this.flow, this, null, 6);
            int started;
            if (isRetry) {
                // Retry with PIN-only parameters and no amount

                Activity act = flow.timer != null ? flow.timer.getActivity() : null;
                PinPolicy pinPolicy = PinPolicy.PIN;
                TransactionType pinType = TransactionType.PURCHASE;
                TerminalType pinTerminal = terminalType;
                // The retry parameters carry no amount, currency, AIDs, country or terminal text
                // and use a fixed 60-second timeout; the task is built with its boolean flag true
                // where a new transaction passes false.
                TransactionParams pinParams = new TransactionParams(pinPolicy, pinType, 0, (byte) 0, 0L, 0, null,
                        pinTerminal, 0, "", "", (int) TimeUnit.SECONDS.convert(60_000, TimeUnit.MILLISECONDS));

                started = handle.enqueueTask(new CardTransactionTask(pinParams, this, handle.logger, act, handle.timeoutMs, true,
                        handle.verbose), taskId);
            } else {
                // Starts a new transaction

                Activity act = flow.timer != null ? flow.timer.getActivity() : null;
                // The start is logged both to the Android log and to the kernel's own logger.
                Log.i(Kernel.TAG, "startTransaction");
                Kernel kernel = handle;
                Logger logger2 = handle.logger;
                kernel.logger.log(Kernel.TAG, 4, "startTransaction");

                // enqueueTask gets the task and the id reserved above; its return value becomes
                // the first element of the pair.
                started = handle.enqueueTask(new CardTransactionTask(params, this, logger2, act, handle.timeoutMs, false,
                        handle.verbose), taskId);

            }

            Integer id = started;

            return new Pair<>(id, cacheEntry);
        } else {
            // A kernel that could not start for a failure of its key manager (detailed code 5210,
            // as KeyRotationWorker reads it) queues the rotation of the kernel's keys: work 500
            // with the "txn" type, as the PIN pad's key-manager failure queues the PIN's
            // (PinController).
            app.work.WorkScheduler scheduler = flow.chain.getOverlayState();
            // The scheduler can be null, in which case nothing is queued and the call still
            // returns (-1, null).
            if (second != null && Integer.valueOf(5210).equals(second.detailedCode) && scheduler != null) {
                app.work.WorkScheduler.enqueue$default(scheduler, 500, null, "txn", 0, new TxnLogExtras(flow.getFlow().getEntity()), 26);
            }
            // -1 tells the caller that no task was started.
            return new Pair<>(-1, null);
        }
    }

    @Override
    public void finish() {
        // Without a session no task was ever started, so there is nothing to cancel.
        if (kernelSession != null) {
            try {
                if (transactionId != Integer.MIN_VALUE) {
                    // The id is reset only after cancelTransaction returns; if that throws, the
                    // exception is swallowed and the id stays set, so isReady can still find the
                    // task.
                    kernelSession.kernel.cancelTransaction(transactionId);
                    transactionId = Integer.MIN_VALUE;
                }
            } catch (final RuntimeException e) {
                // ignored
            }
        }
    }

    @Override
    public void onSessionEnded(int i) {
        final RichLogger logger = this.logger;
        // The end of a session is only logged, at level 2.
        if (logger != null && logger.isLoggable(2)) {
            LogMessage message = logger.buildMessage(new Object[]{i, this},
                    "__AB74290915FB168B0E84EF2706E7E0484D1A4649F45332F012C0C2462D027924__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(2, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(2, message, logger.getLogContext());
            }
        }
    }

    @Override
    public void onTransactionResult(int i, TransactionState2 oldIndex, TransactionState2 newIndex) {
        final RichLogger logger = this.logger;
        if (logger != null && logger.isLoggable(4)) {
            LogMessage message = logger.buildMessage(new Object[]{i, newIndex, oldIndex, this},
                    "__2E6BB3DDE1A5E6D7111CD79AED93DA2C9A4A58A8483F4C6B286BB8FA955D6050__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(4, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(4, message, logger.getLogContext());
            }
        }
        // While cancelled, state changes are dropped; otherwise PREPARING clears lastError first,
        // so a new attempt does not report an earlier error.
        if (!isEnabled()) {
            if (newIndex == TransactionState2.PREPARING) {
                lastError = null;
            }
            final Function4<? super Integer, ? super TransactionState2, ? super TransactionResult2, ? super ErrorCode, Unit> function4 = listener;

            final TransactionResult2 result = null;

            final ErrorCode errorCode = lastError;
            // State updates carry no result; the current lastError, possibly null, goes along as
            // the error.
            function4.invoke(
                    i,
                    newIndex,
                    result,
                    errorCode);
        }
    }

    @Override
    public void onTimeout(int i) {
        final RichLogger logger = this.logger;
        // Timeouts are only logged here, at level 2.
        if (logger != null && logger.isLoggable(2)) {
            LogMessage message = logger.buildMessage(new Object[]{i, this},
                    "__CC7C58D26052ABD3A4D9AEB0C868AFA4E3BA587A014B03F830B615EAD9ACA297__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(2, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(2, message, logger.getLogContext());
            }
        }
    }

    @Override
    public void onReaderModeChanged() {
    }

    @Override
    public void onApduResponse(int i, TransactionResult2 index) {

        final CacheOps fromCache = this.flow;
        // The cache entry is refreshed on every result, even when the transaction is cancelled.
        CacheOps.refresh(fromCache, this);

        final RichLogger logger = this.logger;
        if (logger != null && logger.isLoggable(4)) {
            LogMessage message = logger.buildMessage(new Object[]{i, index, this},
                    "__8436FD230509A2A7B4DE8F6AB6E7EC1F__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(4, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(4, message, logger.getLogContext());
            }
        }

        // While cancelled the listener is not called and transactionId and lastError keep their
        // values.
        if (!isEnabled()) {

            // the recorded error only applies to the current task
            ErrorCode errorCode = lastError;
            // When lastError is unset or the result belongs to another task, the result's own
            // error code is used, or UNKNOWN_ERROR when there is no result.
            if (errorCode == null || i != this.transactionId) {
                errorCode = index != null ? index.errorCode : ErrorCode.UNKNOWN_ERROR;
            }

            final Function4<? super Integer, ? super TransactionState2, ? super TransactionResult2, ? super ErrorCode, Unit> function4 = listener;
            final TransactionState2 transactionState2 = TransactionState2.COMPLETED;

            final TransactionResult2 result = index;

            // The listener always sees COMPLETED here; ErrorCode.NONE is passed as null, so a
            // clean result reports no error.
            function4.invoke(
                    i,
                    transactionState2,
                    result,
                    errorCode == ErrorCode.NONE ? null : errorCode);

            // Task id and error are cleared after any result while not cancelled, including one
            // for another task id; isReady and finish then find nothing to cancel.
            this.transactionId = Integer.MIN_VALUE;
            lastError = null;
        }
    }

    @Override
    public String toString() {
        // The description holds the task id and the kernel session.
        Object[] args = { this.transactionId, this.kernelSession != null ? this.kernelSession : null };
        return FontUtils.describeWithArgs(this, args, false);
    }

    @Override
    public void reset() {
        // kernelSession is read without a check, so reset needs a session set by a successful
        // startWith.
        final TaskScheduler handle = kernelSession.kernel;

        handle.lock.lock();
        try {
            // Scans tasks from the newest end under the scheduler lock and acts on the first NFC
            // session task that still holds a tag connection.
            for (int i = handle.tasks.size() - 1; i >= 0; i--) {
                final Task2 task = handle.tasks.get(i);

                boolean z = false;
                if (task instanceof NfcSessionTask) {
                    if (((NfcSessionTask) task).lastTag != null) {
                        z = true;
                    }
                    if (z) {
                        final NfcSessionTask nst = (NfcSessionTask) task;
                        final TagConnection lastTag = nst.lastTag;

                        Tag tag = null;

                        if (lastTag != null) {
                            tag = lastTag.tag;
                        }

                        if (tag != null && nst.nfcAdapter != null) {
                            final NfcAdapter nfcAdapter = nst.nfcAdapter;
                            // NfcAdapter.ignore makes the platform ignore this tag until it has
                            // been out of the field for 5000 ms, then calls the task's tag-removed
                            // listener.
                            nfcAdapter.ignore(tag, 5000, nst.tagRemovedListener, null);
                        }
                        // Only one task is handled: the scan stops at the first task with a tag
                        // connection even when that connection has no tag.
                        break;
                    }
                }
            }
        } finally {
            handle.lock.unlock();
        }

        if (logger != null && logger.isLoggable(4)) {
            // Logs the task id at level 4 after the tag has been handled.
            LogMessage message = logger.buildMessage(new Object[]{transactionId, this},
                    "__9E69C0A5122E2E16BFC4CB644B097A4009427AA2263834656FE2F0F00B6F0239__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(4, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(4, message, logger.getLogContext());
            }
        }
    }

    @Override
    public void finalize() {

        final RichLogger logger = this.logger;
        // Finalization only logs this host at level 2; no kernel task is cancelled here.
        if (logger != null && logger.isLoggable(2)) {
            LogMessage message = logger.buildMessage(new Object[]{this},
                    "__40A1519F998B4CC489B4BAA5F67165D7F9BBC6974DCB8FCEC069B8DF96968D0B71BD69C5E4BD2DC81EBE7DF7DE57DCE3__%s");
            if (message instanceof LogRecord) {
                logger.logRecord(2, message, logger.getLogContext());
            } else if (message != null) {
                logger.logValue(2, message, logger.getLogContext());
            }
        }
    }

    @Override
    public Lifetime policyFor(String str) {
        // Every cache key gets the same lifetime, two minutes with a first argument of 5, whatever
        // key is passed.
        return new Lifetime(5, 2L, TimeUnit.MINUTES);
    }

    /**
     * Marks the transaction as cancelled; only the first call finishes the kernel task.
     */
    @Override
    public boolean cancel(Transaction2 flow) {
        boolean z;
        // The flag is read and set under one lock, so of several concurrent cancels only one sees
        // it unset and calls finish.
        synchronized (this) {
            z = !cancelled;
            cancelled = true;
        }
        if (z) {
            // finish runs outside the lock, so a callback waiting in isEnabled is not held up by
            // the kernel's cancel.
            finish();
        }
        return z;
    }
}
