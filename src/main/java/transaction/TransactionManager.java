package transaction;

import app.payment3.JobRecord;
import app.callback.Processor;
import app.callback.SessionConfig;
import app.connect.ConnectionId;
import app.context.SdkContextImpl;
import app.context.SessionHost;
import app.core.Lifecycle;
import app.flow2.Listener;
import app.font.FontUtils;
import app.log.RichLogger;
import app.mapping.CancelTransactionOperation;
import app.mapping.FetchTransactionOperation;
import app.mapping.ResponseMapper;
import app.mapping.TransactionRequest;
import app.metrics.Metric;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.payment2.Transaction2;
import app.payment3.Money;
import app.payment3.OperatorImpl;
import app.receipt.TransactionMapperKt;
import app.payment3.ReceiptPrinter;
import app.tag.Tag2;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import javax.inject.Provider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;

/**
 * The SDK's transaction root: starts the payment flows (one at a time) through the
 * TransactionFlowFactory, remembers the transaction that still awaits completion at the backend,
 * and answers the receipt, lookup and cancellation requests of the app and the POS link.
 */
public final class TransactionManager implements app.callback.PaymentApi {
    /** Index of the stored token property in delegatedProperties. */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            FontUtils.lazyClassMember(TransactionManager.class, "token", "getToken()Lio/renbeza/sdk/internal/transaction/DeviceRecord$Token;")
    };

    /** Polls of a pending cancellation: one every POLL_INTERVAL_MS, at most MAX_POLLS. */
    public static final long POLL_INTERVAL_MS = 2000L;
    public static final int MAX_POLLS = 30;

    public final SessionHost app;
    /** The same session as app, under the name the flow and the listing callbacks read. */
    public final SessionHost host;
    /** The scope the privilege and state checks run against: the session itself. */
    public final SessionHost scope;
    public final RichLogger logger;
    public final RichLogger traceLogger;
    /** The logger for cached and pending transactions (deep links, callbacks). */
    public final RichLogger txnCache;
    public final RichLogger txnStore;
    public final TransactionFlowFactory flowFactory;
    /** Pending (cloud) transactions; built on first use. */
    public final Lazy<PendingTransactionManager> txnRecords;
    public final Provider<PendingTransactionManager> statusSource;
    /** The cache of transactions started by deep links. */
    public final Lazy<TransactionCacheManager> pinRecords;
    /** The kernel initialisation metric; initialised once the kernel has been primed. */
    public final Lazy<Metric> kernelInit;
    /** Time of the last result delivered to a caller; ActionDispatcher resets it. */
    public final AtomicLong lastActivity;
    /** The transaction that was authorized but not yet completed at the backend. */
    public final PreferenceProperty<DeviceRecord.Token> tokenProperty;
    /** Receipt templates of the session store, passed to every receipt build. */
    public final Purger lifecycle;
    public final Purger receiptFormatter;
    /** The flow that is running now, or null. */
    public volatile TransactionSession current;
    private final ScheduledExecutorService poller;

    public TransactionManager(SdkContextImpl app) {
        this.app = app;
        this.host = app;
        this.scope = app;
        RichLogger logger = app.getLogger().child("txn");
        this.logger = logger;
        this.traceLogger = app.getTracker() != null ? app.getTracker().child("txn") : logger;
        this.txnCache = logger;
        this.txnStore = logger;
        this.flowFactory = new TransactionFlowFactory();
        this.txnRecords = LazyKt.lazy(new ServiceProvider(this));
        this.statusSource = this.txnRecords::getValue;
        this.pinRecords = LazyKt.lazy(new ContextFactory(this));
        this.kernelInit = LazyKt.lazy(new KernelInitSupplier(this));
        this.lastActivity = new AtomicLong(0L);
        // The stored slot is named after the property; TokenMapper writes the token as one line and
        // PendingRecordParser reads it back.
        this.tokenProperty = PreferencePropertiesKt.newProperty$default("token".hashCode(), app.getStorage(), (kotlin.jvm.functions.Function1) TokenMapper.INSTANCE, (kotlin.jvm.functions.Function1) PendingRecordParser.INSTANCE, false, 48);
        Purger purger = new Purger(app);
        this.lifecycle = purger;
        this.receiptFormatter = purger;
        this.poller = Executors.newSingleThreadScheduledExecutor();
    }

    // --- payment flows ---------------------------------------------------------------------

    /**
     * Starts a payment inside the app. Returns null while another flow holds the terminal.
     */
    public final Processor createTransactionProcess(SessionConfig config) {
        if (isRunning()) {
            RichLogger log = this.logger;
            if (log != null) {
                log.logFormatted(5, "transaction flow busy: %s", this.current);
            }
            return null;
        }
        // The app's own merchant account, as the config store takes it for an in-app flow.
        return createProcess(this.app.getCallback().getSettings(), Deployment.APP, null, null, null, config, null, null);
    }

    /**
     * Builds one payment flow for the given account, origin and request. The flow is only created
     * here; the caller starts it through its task.
     */
    public final TransactionSession createProcess(MerchantAccount account, Deployment deployment, ConnectionId connection, Money amount, Long timeout, SessionConfig config, Listener listener, Map params) {
        TransactionSession session = this.flowFactory.createFlow(this, account, deployment, connection, amount, timeout, config, listener, params);
        this.current = session;
        this.app.getTimer().record("txn_create");
        return session;
    }

    /** A payment requested by a POS app: the flow of createProcess, with the POS's listener. */
    public final TransactionSession createPayment(MerchantAccount account, Deployment deployment, ConnectionId connection, Money amount, Long timeout, PaymentParams params, TransactionDataProvider listener, Map extras) {
        return createProcess(account, deployment, connection, amount, timeout, params, listener, extras);
    }

    /**
     * The terminal configuration payments run with now (its record carries the currency, id and
     * terminal); null while none is configured.
     */
    public final app.payment3.Transaction2 getCurrentTransaction() {
        return this.app.getAppState().getCurrentConfig();
    }

    /** The terminal configuration in use, as getCurrentTransaction gives it (the config flow's kernel step). */
    public final app.payment3.Transaction2 getActive() {
        return getCurrentTransaction();
    }

    /**
     * True while the kernel is being primed (startKernel; the terminal is READY_PRIMING). With
     * includeSync, a running payment flow or a transaction that still awaits its completion at the
     * backend counts too.
     */
    public final boolean isBusy(boolean includeSync) {
        return this.priming || (includeSync && isWaitingForSync());
    }

    /** True while a payment flow holds the terminal. */
    public final boolean isRunning() {
        TransactionSession session = this.current;
        return session != null && !session.getSnapshot().state.getFinal();
    }

    /** True once the kernel has been initialised in this session. */
    public final boolean isPrimed() {
        return this.kernelInit.isInitialized();
    }

    /**
     * True while a payment flow runs past its activation (its task is eligible, as the flow
     * registries count them) or an authorized transaction still waits for its completion at the
     * backend (the terminal is PROCESSING).
     */
    public final boolean isWaitingForSync() {
        TransactionSession session = this.current;
        return (session != null && session.isEligible(null)) || shouldResume();
    }

    /**
     * True when a transaction was authorized but not completed: the completion work must resume
     * it before anything else is reported as finished.
     */
    public final boolean shouldResume() {
        DeviceRecord.Token token = this.tokenProperty.read();
        return token != null && token.state == Transaction2.TransactionState2.AUTHORIZED;
    }

    public final OperatorImpl getOperator() {
        return this.app.getAppState().getHandle();
    }

    public final OperatorImpl getStore() {
        return getOperator();
    }

    // --- kernel ----------------------------------------------------------------------------

    /** The kernel started for the terminal config in use, or null before startKernel succeeded. */
    public volatile io.renbeza.kernelwrapper.Kernel kernel;
    /** The kernel sessions of the card reads, over the kernel startKernel starts (SessionHost.getKeyManager). */
    public final KeyManager keyManager = new KeyManager(this);
    /** The terminal config the kernel was started with. */
    private volatile app.payment3.Transaction2 kernelConfig;
    /** True while startKernel initialises a kernel. */
    public volatile boolean priming;

    /**
     * Starts the payment kernel for a terminal config and returns (kernel, null), or (null, failure)
     * when the native setup refuses it. A kernel already started for the same config is reused; a
     * different config releases it and starts a new one. The config's code is the private key and
     * its three cryptograms the CA, acquirer and scheme certificates. The flow only names the
     * caller in the log; tag is the caller's log name ("cfg", "txn").
     */
    public final synchronized kotlin.Pair<io.renbeza.kernelwrapper.Kernel, Object> startKernel(app.payment3.Transaction2 config, Object flow, String tag) {
        io.renbeza.kernelwrapper.Kernel started = this.kernel;
        if (started != null && config == this.kernelConfig) {
            return new kotlin.Pair<>(started, null);
        }
        if (started != null) {
            started.release();
            this.kernel = null;
            this.kernelConfig = null;
        }
        io.renbeza.kernelwrapper.Kernel created = new io.renbeza.kernelwrapper.Kernel(
                (logbridge.AppLogger) (logTag, level, message) -> android.util.Log.println(level, logTag, message), 0);
        int code;
        this.priming = true;
        try {
            code = created.initialise(((SdkContextImpl) this.app).getApplication(), config.code,
                    config.cryptogramA, config.cryptogramB, config.cryptogramC, this.app.getSettings().getDebugEnabled());
        } finally {
            this.priming = false;
        }
        if (code != nfc.ErrorCode.NONE.value) {
            created.release();
            this.logger.format(5, "kernel start failed for %s (%s): %s", tag, flow, code);
            // The native code is kept as code, detailed code and sub-code (detailed code 5210 marks
            // a key-manager failure, as the key rotation reads it).
            return new kotlin.Pair<>(null, new app.error.AppError(null, null, null, code, code, code, null,
                    "kernel start failed: " + code, null, null, null, null, 0x4 | 0x1000));
        }
        this.kernel = created;
        this.kernelConfig = config;
        return new kotlin.Pair<>(created, null);
    }

    /** startKernel, under the name the config flow's kernel step calls it. */
    public final kotlin.Pair<io.renbeza.kernelwrapper.Kernel, Object> resolve(app.payment3.Transaction2 config, Object flow, String tag) {
        return startKernel(config, flow, tag);
    }

    /**
     * startKernel, under the name the merchant-config worker (MchConfigWorker) calls it once a sync
     * changed the terminal config while the app switch is on: the kernel is ready for the next POS
     * request.
     */
    public final kotlin.Pair<io.renbeza.kernelwrapper.Kernel, Object> onConfigured(app.payment3.Transaction2 config, Object flow, String tag) {
        return startKernel(config, flow, tag);
    }

    /**
     * startKernel, under the name the transaction flow's risk step calls it; the step takes the
     * failure as the exception it stands for (AppError.getException).
     */
    public final kotlin.Pair<io.renbeza.kernelwrapper.Kernel, Object> processIfPresent(app.payment3.Transaction2 config, Object flow, String tag) {
        kotlin.Pair<io.renbeza.kernelwrapper.Kernel, Object> started = startKernel(config, flow, tag);
        Object failure = started.getSecond();
        return failure instanceof app.error.AppError ? new kotlin.Pair<>(started.getFirst(), ((app.error.AppError) failure).getException()) : started;
    }

    /** The terminal configuration the session runs with now. */
    public final app.payment3.Transaction2 getTerminal() {
        return getCurrentTransaction();
    }

    // --- receipts ----------------------------------------------------------------------------

    /**
     * Turns the backend's transaction data into its receipt (a Bootstrap: the printer, with the
     * store it ran at) and hands it to the callback, as a POS app's get transaction (10010) is
     * answered; the failure, when there is one, travels with it.
     */
    public final void requestReceipt(boolean reversal, TransactionData transactionData, Failure failure, Locale locale, Function2<? super ReceiptPrinter, ? super Failure, Unit> callback) {
        deliverReceipt(this, reversal, transactionData, failure, locale, (Function2<JobRecord, Failure, Unit>) (record, cause) ->
                callback.invoke(record != null ? record.status : null, cause));
    }

    public static final void deliverReceipt(TransactionManager manager, boolean reversal, TransactionData transactionData, Failure failure, Locale locale, Function2 onDone) {
        manager.lastActivity.set(System.currentTimeMillis());
        if (transactionData == null) {
            onDone.invoke(null, failure);
            return;
        }
        ReceiptPrinter printer = TransactionMapperKt.buildReceipt(transactionData, manager.getOperator(), manager.app.getLocalizer().localize(locale, null), manager.lifecycle);
        // A reversal is reported at level 4 so it stands out from the normal receipts at 3.
        RichLogger log = manager.logger;
        if (log != null) {
            log.logFormatted(reversal ? 4 : 3, "receipt %s: %s", transactionData.getTransactionId(), failure != null ? failure : "ok");
        }
        TransactionResultDispatcher dispatcher = new TransactionResultDispatcher(onDone, transactionData, manager, failure);
        if (printer == null) {
            dispatcher.invoke(null, null);
            return;
        }
        // The receipt prints the store the transaction ran at: it is loaded by the receipt's store id.
        manager.loadTransactionById(printer.sessionId, (store, storeFailure) -> {
            if (store != null) {
                printer.printStore((app.payment3.TerminalInfo) store);
            }
            dispatcher.invoke(store != null ? printer : null, (Failure) storeFailure);
            return Unit.INSTANCE;
        });
    }

    /** Sends the receipt of a transaction by e-mail to recipient. */
    @Override
    public final app.async.AsyncResult requestPayment(String recipient, Locale locale, UUID transactionId, Function2 callback) {
        return this.app.executeAsync(new FetchTransactionOperation(transactionId, null), new ReceiptSender(callback, this, locale, transactionId, recipient));
    }

    /**
     * Loads the store a transaction ran at (its TerminalInfo) by the store id the record carries;
     * the callback gets the store or the failure.
     */
    public final app.async.AsyncResult loadTransactionById(long storeId, Function2 callback) {
        return this.app.executeAsync(new app.mapping.FetchStoreOperation(storeId), callback);
    }

    // --- end-of-day reports -------------------------------------------------------------------

    /** Fetches the end-of-day report of one batch; the callback gets the report or the failure. */
    public final app.async.AsyncResult requestTransfer(String batchNumber, Function2 callback) {
        return this.app.executeAsync(new TransactionRequest(batchNumber), callback);
    }

    /** Fetches the list of end-of-day reports; the callback gets the entries or the failure. */
    public final app.async.AsyncResult requestRefund(Function2 callback) {
        return this.app.executeAsync(new ResponseMapper(1), callback);
    }

    /** The registry of the payment tasks this manager's flows run in (its flow factory). */
    public final TransactionFlowFactory getTaskRegistry() {
        return this.flowFactory;
    }

    // --- the app's transaction screens (PaymentApi) ----------------------------------------------

    /**
     * The payment flows running now that the predicate accepts (pending ones only when asked):
     * each one's Processor, in the order they started.
     */
    @Override
    public final java.util.ArrayList getItems(kotlin.jvm.functions.Function1 predicate, boolean pendingOnly) {
        java.util.ArrayList items = new java.util.ArrayList<>();
        for (Object task : this.flowFactory.defaultFlow.snapshot(pendingOnly)) {
            Object item = ((app.flow2.Task2) task).getItem();
            if ((Boolean) predicate.invoke(item)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The transactions of the store still running at the backend (the active-transactions list). */
    @Override
    public final app.async.AsyncResult requestCancel(app.callback.ResumeListCallback callback) {
        return this.app.executeAsync(new app.mapping.TransactionListRequest(getOperator()), callback);
    }

    /** One transaction with its receipt, in the default locale. */
    @Override
    public final app.async.AsyncResult requestCardSelect(UUID transactionId, app.callback.ResumeResultCallback callback) {
        return fetchWithReceipt(transactionId, null, callback);
    }

    /** One page of the store's transactions: size of them from offset page * size. */
    @Override
    public final app.async.AsyncResult requestPin(int page, int size, app.callback.ResumeListCallback2 callback) {
        return this.app.executeAsync(new app.mapping.TransactionListOperation(getOperator(), page * size, size), callback);
    }

    /** One transaction with its receipt in locale; the result may be null when none came back. */
    @Override
    public final app.async.AsyncResult requestRefund(UUID transactionId, Locale locale, app.callback.ResumeNullableCallback callback) {
        return fetchWithReceipt(transactionId, locale, callback);
    }

    /** The list of end-of-day reports (requestRefund). */
    @Override
    public final app.async.AsyncResult requestSign(app.callback.ResumeListCallbackB callback) {
        return requestRefund(callback);
    }

    /** The end-of-day report of one batch (requestTransfer). */
    @Override
    public final app.async.AsyncResult requestTransfer(String batchNumber, app.callback.ResumeCardCallback callback) {
        return requestTransfer(batchNumber, (Function2) callback);
    }

    /**
     * Cancels one of the app's own transactions (the cancellation screen) and delivers its outcome
     * with the receipt in locale.
     */
    @Override
    public final app.async.AsyncResult requestVerify(UUID transactionId, Locale locale, app.callback.ResumeOnSuccess callback) {
        return cancel(null, false, new app.mapping.CancelOrPingOperation(transactionId, Deployment.APP), transactionId, locale, callback);
    }

    /** Fetches a transaction and hands it on as a record with its receipt (deliverReceipt). */
    private app.async.AsyncResult fetchWithReceipt(UUID transactionId, Locale locale, Function2 callback) {
        return this.app.executeAsync(new FetchTransactionOperation(transactionId, null), new ReceiptDispatchLambda(this, false, locale, callback));
    }

    /**
     * Fetches the transaction the query names and hands it on as a record with its receipt
     * (fetchWithReceipt), localized with locale (null: the session's default); tag and notify are
     * those of the asking session, as cancel takes them.
     */
    public final app.async.AsyncResult fetchTransaction(Tag2 tag, boolean notify, query.TransactionQuery query, Locale locale, Function2 callback) {
        return fetchWithReceipt(query.id, locale, callback);
    }

    // --- cancellation ------------------------------------------------------------------------

    /**
     * Asks the backend to cancel a transaction, then polls it until the backend reports an
     * outcome, which is delivered with its receipt.
     */
    public final Object cancel(Tag2 tag, boolean notify, CancelTransactionOperation operation, Locale locale, Function2 callback) {
        return cancel(tag, notify, operation, operation.transactionId, locale, callback);
    }

    /** As cancel, for any request that cancels transactionId (the POS link's or the app's own). */
    private app.async.AsyncResult cancel(Tag2 tag, boolean notify, api.BaseRequest operation, UUID transactionId, Locale locale, Function2 callback) {
        ActionDispatcher dispatcher = new ActionDispatcher(this, new Function2<Object, Failure, Unit>() {
            @Override
            public Unit invoke(Object state, Failure failure) {
                if (failure != null) {
                    callback.invoke(null, failure);
                } else {
                    pollCancellation(tag, transactionId, notify, locale, callback);
                }
                return Unit.INSTANCE;
            }
        });
        // The cancel request answers the transaction's state (a TransactionState), not a transaction:
        // the dispatcher is handed only its failure; the polls fetch the transaction itself.
        Function2<Object, Object, Object> onAnswer = (answer, failure) -> dispatcher.invoke(null, failure);
        return this.app.executeAsync(operation, (Function2) onAnswer);
    }

    /** Runs CancellationPoller once per interval until it reports that polling is over. */
    public final void pollCancellation(Tag2 tag, UUID transactionId, boolean notify, Locale locale, Function2 callback) {
        schedulePoll(tag, transactionId, notify, locale, callback, 1);
    }

    private void schedulePoll(Tag2 tag, UUID transactionId, boolean notify, Locale locale, Function2 callback, int attempt) {
        this.poller.schedule(() -> {
            Continuation<Object> completion = new Continuation<Object>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                }
            };
            Object done = new CancellationPoller(null, null, this, transactionId, tag, MAX_POLLS, notify, locale, callback)
                    .invoke((Lifecycle) null, attempt, completion);
            if (!Boolean.TRUE.equals(done)) {
                schedulePoll(tag, transactionId, notify, locale, callback, attempt + 1);
            }
        }, attempt == 1 ? 0L : POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.current, this.tokenProperty}, false);
    }

    /** Switch maps of the origin and tier of a transaction listing (see PaymentHandler). */
    public static final class EnumMapping {
        public static final int[] $SwitchMap$app$payment2$Deployment;
        public static final int[] $SwitchMap$app$payment2$Tier;

        static {
            int[] deployments = new int[Deployment.values().length];
            deployments[Deployment.CLOUD.ordinal()] = 1;
            deployments[Deployment.POS.ordinal()] = 2;
            deployments[Deployment.BACKEND.ordinal()] = 3;
            deployments[Deployment.APP.ordinal()] = 4;
            $SwitchMap$app$payment2$Deployment = deployments;
            int[] tiers = new int[Tier.values().length];
            tiers[Tier.REMOTE.ordinal()] = 1;
            tiers[Tier.LOCAL.ordinal()] = 2;
            $SwitchMap$app$payment2$Tier = tiers;
        }

        private EnumMapping() {
        }
    }
}
