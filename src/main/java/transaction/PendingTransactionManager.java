/*
 * Answers pending-transaction pushes and requests. handleIntent subscribes to pushes, and each
 * push calls requestTransactions for its request id. requestTransactions checks the cloud switch,
 * authentication and the GET_TRANSACTIONS privilege, then sends either a list request or a
 * single-record request. PendingListHandler or PendingRecordHandler passes each response to
 * processPendingTransaction, which rejects the record, starts a new task, or hands a running task
 * with the same request id over to the requesting deployment. Results reach the caller through
 * ResultCallback, which clears lastRequestTime and tags failures with the request id. A started
 * task's provider is kept in pendingCallback so that dispose can fail or abort it, and dispose
 * also ends the push subscription.
 */
package transaction;

import android.content.Intent;

import api.BaseRequest;
import app.callback.Aborted;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.common2.Named;
import app.connect.ConnectionId;
import app.context.SessionHost;
import app.context.SessionInfo;
import app.core.Disposable;
import app.core.IntentHandler;
import app.core.NoopObserver;
import app.core.Service;
import kotlinx.coroutines.Job;
import app.error.AppError;
import app.flow.FlowEvent;
import app.flow.FlowListener;
import app.font.FontUtils;
import se.Handle;
import app.helpers.ComposeUtils;
import app.log.RichLogger;
import app.mapping.MultiModeOperation;
import app.mapping.TransactionRequest2;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import app.payment2.Terminal;
import app.payment2.Tier;
import app.payment2.Transaction2;
import app.payment3.ReportParams;
import app.sensor.BoundSensorSource;
import app.sensor.SensorSource;
import app.sensor.SyncBlock;
import app.task.CompositeCallback;
import app.flow2.TaskRunner;
import app.task.TaskOwner;
import app.task.TransactionTask;
import failure.Failure;
import failure.FailureCategory;
import id.StatusCodes;
import id.RemotePrivilege;
import io.renbeza.sdk.internal.rest.response.PendingTransactionPush;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class PendingTransactionManager implements IntentHandler, Disposable {

    public final SessionHost sdk;
    public final RichLogger logger;
    public final RichLogger auditLogger;
    /** The logger, under the name IntentRouterActivity reads it by. */
    public final RichLogger app;

    /**
     * Time of the last request that passed all checks; it starts at 0 and is set back to 0 once
     * that request's result has been delivered.
     */
    public AtomicLong lastRequestTime;
    /**
     * Provider of the last task that processPendingTransaction started successfully; dispose takes
     * and clears it, then fails or aborts that task.
     */
    public volatile TransactionDataProvider pendingCallback;
    /**
     * Set by every dispose to whether its mode disposes state, and read by isEnabled.
     */
    public boolean stopped;

    /**
     * Push subscription made by handleIntent; a state-disposing dispose ends it and clears it.
     */
    public Job pushSubscription;

    /**
     * When the flow of the last pending-transaction push started (0: none since the last one ended).
     * PendingPushFilter ignores pushes within 3 minutes of it; FlowStateSyncer resets it once that
     * flow reaches a final state (under the name timeoutStart).
     */
    public final AtomicLong lastPushTime = new AtomicLong();
    /**
     * The same AtomicLong instance as lastPushTime, not a copy, so a reset through either name is
     * seen through both.
     */
    public final AtomicLong timeoutStart = lastPushTime;
    /** The session, under the name PendingPushFilter reads it by. */
    public final SessionHost context;

    /**
     * sdk and context hold the same session, app holds the same logger as logger, and
     * lastRequestTime starts at 0.
     */
    public PendingTransactionManager(SessionHost obj) {
        this.sdk = obj;
        this.context = obj;
        this.logger = obj.getLogger();
        this.auditLogger = obj.getReporter();
        this.app = this.logger;
        this.lastRequestTime = new AtomicLong();
    }

    @Override
    public final void handleIntent(Deployment deployment, Intent intent) {

        SessionHost sdk = this.sdk;

        // Push handling is set up only when a cloud switch is configured; otherwise
        // pushSubscription is left as it was.
        FlowListener feature = sdk.getCallback().getCloudSwitch();

        if (feature != null) {
            SensorSource sensorSource = sdk.getSensorSource();
            PendingPushFilter filter = new PendingPushFilter(this);

            final class PushAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                PushAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    PendingTransactionPush push = (PendingTransactionPush)obj;
                    PendingTransactionManager this_ = PendingTransactionManager.this;

                    // Each push asks only for its own request id, as deployment BACKEND with no
                    // tier, state observer or limit, and PendingPushLogger receives the result.
                    this_.requestTransactions(push.getRequestId(), Deployment.BACKEND, null, null, null, new PendingPushLogger(this_, push));

                    return kotlin.Unit.INSTANCE;
                }
            }

            PushAction action = new PushAction();

            BoundSensorSource boundSource;
            // Only a BoundSensorSource exposes the service that pushes are scheduled on; with any
            // other source no subscription is made.
            if (sensorSource instanceof BoundSensorSource) {
                boundSource = (BoundSensorSource)sensorSource;
            } else {
                boundSource = null;
            }

            Job subscription = null;
            if (boundSource != null) {
                Service service = boundSource.service;
                Named named;
                if (service instanceof Named) {
                    named = (Named)service;
                } else {
                    named = null;
                }
                String name = named != null ? named.getName() : null;
                // Scheduled with delay 0 on the service's dispatcher, named after the service when
                // it is Named and unnamed otherwise; the SyncBlock is given the push type, the
                // filter and the action.
                subscription = service.getDispatcher().schedule(0L, name, new SyncBlock(service, null, boundSource, PendingTransactionPush.class, filter, action));
            }
            // With an unbound sensor source this replaces any earlier subscription with null.
            pushSubscription = subscription;
        }
    }


    /**
     * Returns whether the last dispose disposed state.
     */
    @Override
    public final boolean isEnabled() {
        return stopped;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment) {

        // Set before the PURGE check, so even the early return below leaves isEnabled reporting
        // whether this mode disposes state.
        this.stopped = mode.disposesState();

        if (mode == Disposable.DisposeMode.PURGE) {

            // A PURGE for the ANDROID deployment stops here, and keeps both the push subscription
            // and the pending callback.
            if (deployment == Deployment.ANDROID) {
                return;
            }
        }

        // Only modes that dispose state end the push subscription: the Job is passed with the mode
        // and deployment to ResponseMappers.sendIfNotNull, and the field is then cleared.
        if (mode.disposesState()) {
            ResponseMappers.sendIfNotNull(this.pushSubscription, mode, deployment);
            this.pushSubscription = null;
        }

        TransactionDataProvider it = this.pendingCallback;

        if (it != null) {
            // Cleared before the task is notified, so a later dispose finds null and does not
            // report the same task twice.
            this.pendingCallback = null;

            String message = Deployment.CLOUD + " - " + mode.describe(deployment);
            Tier tier;
            // The tier comes from the deployment and falls back to LOCAL when the deployment or
            // its tier is null.
            if (deployment == null || (tier = deployment.getTier()) == null) {
                tier = Tier.LOCAL;
            }
            AppError error = new AppError(null, null, FailureCategory.TRANSACTION, 12000, 100, 0, null, message, null, null, tier, null, 11747);

            FlowEvent event;
            // A state-disposing mode reports a Fault; any other mode reports Aborted, attributed
            // to the given deployment or to SDK when that is null.
            if (mode.disposesState()) {
                event = new Event.Fault(error, null, 6, 0);
            } else {
                event = new Aborted(deployment != null ? deployment : Deployment.SDK, error);
            }

            // When notifyTask returns false, the same error goes to checkState instead.
            if (!it.notifyTask(event)) {
                it.checkState(error);
            }
        }


    }

    /**************************************************************************************************************************************************************/
/*                                                                  RESPONSE INTERNALS                                                                        */
/**************************************************************************************************************************************************************/

    public static Failure attachTransactionRequest(ConnectionId connectionId, Failure failure) {

        // A null connection id gives a null request id, which returns the failure unchanged.
        return attachRequestId(connectionId != null ? connectionId.uuid : null, failure);
    }

    public static Failure attachRequestId(UUID requestId, Failure failure) {

        // The failure is returned as is when either argument is null, or when it is already an
        // AppError carrying this uuid. Any other failure is wrapped with the request id, so an
        // AppError carrying a different uuid is wrapped as well.
        if (failure == null || requestId == null) {
            return failure;
        } else {

            AppError obj = null;
            if(failure instanceof AppError) {
                obj = (AppError)failure;
            }

            if ( kotlin.jvm.internal.Intrinsics.areEqual(obj != null ? obj.uuid : null, requestId) ) {

                return (AppError)failure;
            } else {

                return AppError.Factory.wrap(failure, requestId, 2);
            }
        }
    }

    /******************************************************************************************************************/
/*                                                     REQUEST HANDLING                                           */
/******************************************************************************************************************/

    public static AppError createErrorTransaction(int failureId, int detail, String message, Deployment deployment, FailureCategory app, UUID uuid) {
        // Only the failure id, detail, message, deployment, category and uuid come from the
        // arguments; the other AppError arguments are fixed.
        return new AppError(null, uuid, app, failureId, detail, 0, null, message, null, deployment, null, null, 13793);
    }

    // Fills in the defaults for the arguments flagged in mask.
    public static AppError createErrorTransactionDefaults(PendingTransactionManager manager, int failureId, int detail, String message, Deployment deployment, UUID uuid, int mask) {
        // Bits of mask choose defaults: bit 1 replaces failureId with 14000, bit 0x10 sets
        // category APP (null otherwise), and bit 0x20 drops the uuid. With mask 16, as
        // requestTransactions passes it, failure id 110 and the uuid are kept and the category
        // becomes APP.
        int id = (mask & 1) != 0 ? 14000 : failureId;
        FailureCategory category = (mask & 0x10) != 0 ? FailureCategory.APP : null;
        UUID requestId = (mask & 0x20) != 0 ? null : uuid;
        return createErrorTransaction(id, detail, message, deployment, category, requestId);
    }

    /**
     * Receives either a pending record or a failure. With a record and no failure, it validates
     * the record and runs it; otherwise it publishes FAILED or SUCCEEDED and reports the failure
     * or the empty result. Every path either invokes callback once or leaves it with a
     * TransactionDataProvider.
     */
    public static final void processPendingTransaction(PendingTransactionManager manager, ReportParams pending, Deployment deployment, Tier tier, StateObserver stateObserver, Long limit, Failure failure, kotlin.jvm.functions.Function2 callback) {

        if (failure == null && pending != null) {
            app.payment2.MerchantAccount terminal = pending.session;
            ConnectionId store = pending.store;
            // A record counts as expired once expiresAt is at or before the current time, and the
            // audit entry is then logged at level 5 instead of 3.
            boolean expired = pending.expiresAt <= System.currentTimeMillis();

            manager.auditLogger.log(expired ? 5 : 3,
                    "__EA6A8DC0A3A0E5CE3A5850612342E364A71766F0FCA2C7DA1DC4FC3B04B6AE76E53F8A0692F5A17933C13D0F3F28A2B3__%s__1C004D06630578E7349964CCCCDCFDBA__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                    store.label, deployment, terminal, store, pending, ((SessionInfo)manager.sdk.getSessionInfo()).describe());

            if (stateObserver != null) {
                ((TransactionStateLogger)stateObserver).logStateWithReason(PaymentState.Status.PROCESSING_SDK, "PENDING");
            }

            // These are the same three checks, in the same order, as in requestTransactions, and
            // the first that fails supplies the message and detail. For example, a configured but
            // disabled cloud switch gives ("cloud switch disabled", 581); a null message means all
            // three passed.
            kotlin.Pair check;
            if (manager.sdk.getCallback().getCloudSwitch() == null) {
                check = new kotlin.Pair<>("cloud switch not configured", 580);
            } else if (!manager.sdk.getSettings().isCloudSwitchEnabled()) {
                check = new kotlin.Pair<>("cloud switch disabled", 581);
            } else if (!manager.sdk.isAuthenticated()) {
                check = new kotlin.Pair<>("brightline not authenticated: " + manager.sdk.getState(), 40);
            } else {
                check = new kotlin.Pair<>(null, 0);
            }

            String message = (String)check.getFirst();
            int status = ((Number)check.getSecond()).intValue();

            if (message != null) {
                // Failure id 110, with the failed check's status as detail and the record's
                // request uuid.
                AppError error = createErrorTransaction(110, status, message, deployment, FailureCategory.APP, store.uuid);
                manager.logger.logErrorWithCause(6, error.cause,
                        "__5F3FF918853844BB5D4B7ED29657A1F802B97BA55BFC5A2E5EBF721DB1B25D69__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                        error, pending, deployment);
                callback.invoke(null, error);
            } else {
                TransactionManager settings = manager.sdk.getCaptureSettings();
                ReportParams.TransactionKind type = pending.type;

                Failure result;

                // Only PAYMENT and REFUND records can run; any other kind fails with id 14000,
                // detail 7010 and the kind after an exclamation mark.
                if (type != ReportParams.TransactionKind.PAYMENT && type != ReportParams.TransactionKind.REFUND) {
                    manager.logger.logFormatted(6,
                            "__9E8A20D054A9649D3A784F88A3D88CAC790771D2D93E479AF37247135FCEFA34__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                            type, pending, deployment);
                    result = createErrorTransaction(14000, 7010, "!" + type, deployment, FailureCategory.BACKEND, store.uuid);
                } else {
                    PaymentType paymentType;
                    RemotePrivilege privilege;
                    // A record without an amount needs the late-amount variant of the privilege;
                    // for example, a PAYMENT with a null amount needs PURCHASE_LATE_AMOUNT.
                    if (type == ReportParams.TransactionKind.PAYMENT) {
                        paymentType = PaymentType.PAYMENT;
                        privilege = pending.amount != null ? RemotePrivilege.PURCHASE : RemotePrivilege.PURCHASE_LATE_AMOUNT;
                    } else {
                        paymentType = PaymentType.REFUND;
                        privilege = pending.amount != null ? RemotePrivilege.REFUND : RemotePrivilege.REFUND_LATE_AMOUNT;
                    }

                    AppError denied = ComposeUtils.checkPrivilegeForId(manager.sdk, privilege, deployment);

                    if (denied != null) {
                        result = attachTransactionRequest(store, denied);
                    } else if (pending.storeCard != null && (denied = ComposeUtils.checkPrivilegeForId(manager.sdk, RemotePrivilege.STORE_CARD, deployment)) != null) {
                        result = attachTransactionRequest(store, denied);
                    } else if (expired) {
                        result = createErrorTransaction(14000, 7020, "expired: " + pending, deployment, FailureCategory.BACKEND, store.uuid);
                    } else {
                        // Look for a running task that already handles this request.
                        TransactionTask task = null;
                        // Scans a snapshot of the registered tasks and takes the first one whose
                        // request id equals the store's uuid.
                        Iterator iterator = settings.getTaskRegistry().tasks.snapshot(true).iterator();
                        while (iterator.hasNext()) {
                            TransactionTask candidate = (TransactionTask)iterator.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(store.uuid, candidate.getRequestId())) {
                                task = candidate;
                                break;
                            }
                        }

                        if (task != null) {
                            Deployment taskDeployment = task.getDeployment();
                            boolean duplicate;
                            // The same deployment means the request is a duplicate. A different
                            // deployment asking as BACKEND gets an empty result (null, null) and
                            // leaves the task where it is; any other deployment takes the task
                            // over.
                            if (taskDeployment == deployment) {
                                duplicate = true;
                            } else {
                                if (deployment == Deployment.BACKEND) {
                                    callback.invoke(null, null);
                                    return;
                                }
                                duplicate = false;
                            }

                            if (duplicate) {
                                manager.logger.logFormatted(6,
                                        "__5F3FF918853844BB5D4B7ED29657A1F8334D5C20D933DF05BAFE768353572C7014F8718E30644472A9B2E672A365BBDA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__18DF1B4B77E214827B7648BC9F28A3527D6FC8992FE39C6555A7E1595140BBF5__%s",
                                        store, pending, terminal, task);
                                // Detail 7100. The category is APP when the request came from
                                // CLOUD and BACKEND otherwise, the same rule as for 7110 below.
                                result = createErrorTransaction(14000, 7100, "duplicate: " + store + " (" + deployment + "/" + taskDeployment + ")", deployment,
                                        deployment == Deployment.CLOUD ? FailureCategory.APP : FailureCategory.BACKEND, store.uuid);
                            } else {
                                // Hand the running task over to the requesting deployment.
                                Iterator listeners = task.getFlow().getListeners().iterator();
                                Object listener = null;
                                while (listeners.hasNext()) {
                                    Object candidate = listeners.next();
                                    if (candidate instanceof TaskRunner) {
                                        listener = candidate;
                                        break;
                                    }
                                }

                                TransactionDataProvider provider;
                                // Only a TransactionDataProvider can take the new callback. Any
                                // other first TaskRunner, or none at all, fails with detail
                                // 7110.
                                if (listener instanceof TransactionDataProvider) {
                                    provider = (TransactionDataProvider)listener;
                                } else {
                                    provider = null;
                                }

                                if (provider == null) {
                                    result = createErrorTransaction(14000, 7110, "cannot correlate: " + store + " (" + deployment + "/" + taskDeployment + ")", deployment,
                                            deployment == Deployment.CLOUD ? FailureCategory.APP : FailureCategory.BACKEND, store.uuid);
                                } else {
                                    manager.logger.logFormatted(4,
                                            "__5F3FF918853844BB5D4B7ED29657A1F863C3CF98F938A44038C0A5ACC5EF33BC__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__090BD25FB90962595125BA99E5D8F850FE437BADDFA75CEC7033CE6A5B2A0368__%s",
                                            store, pending, terminal, task.getDeployment(), deployment, task);

                                    // The new callback joins any existing one. With none set, it
                                    // is stored alone; with both present, a CompositeCallback
                                    // wraps them; a null new callback leaves the old one in place.
                                    kotlin.jvm.functions.Function2 previous = provider.callback;
                                    if (previous == null) {
                                        provider.callback = callback;
                                    } else if (callback != null) {
                                        provider.callback = new CompositeCallback(previous, callback);
                                    }

                                    // The host is taken from the task's owner, not from manager,
                                    // so the cloud switch notified is the one of the session that
                                    // owns the task.
                                    SessionHost host = ((TaskOwner)task.getOwner()).getHost();
                                    try {
                                        // Once the task has moved, the cloud switch is told the
                                        // task's reference and new deployment. The result then
                                        // reaches callback only through the provider, so callback
                                        // is not invoked here.
                                        task.transferTo(deployment);
                                        FlowListener cloudSwitch = host.getCallback().getCloudSwitch();
                                        if (cloudSwitch != null) {
                                            cloudSwitch.transfer(host.getIdentity(), task.getReference(), deployment);
                                        }
                                        return;
                                    } catch (Throwable e) {
                                        // If the move or the notification throws, the error is
                                        // logged on the task's logger, and the method returns
                                        // without invoking callback directly.
                                        task.getLogger().logErrorWithCause(6, e,
                                                "__BA879BB9563A628831A053FE3D29F268883027446FBA4C8DAB5D110C68FDDCA50048DA6498D14C5A4706271AAE3CFA7B__%s__412A21156AA3F4B8B98856AD5895B757__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                                                task.getEntity(), task.getDeployment(), deployment, task.getState(), task);
                                        return;
                                    }
                                }
                            }
                        } else {
                            // No running task matched, so a new process is built whose
                            // TransactionDataProvider carries a BroadcastResultStep holding the
                            // callback and the record.
                            TxnRequestConfig config = new TxnRequestConfig(paymentType, tier, pending);
                            TransactionDataProvider provider = new TransactionDataProvider(new BroadcastResultStep(manager, pending, callback, store));
                            Integer key = StatusCodes.STATUS_APPROVED;
                            kotlin.Pair parameter = pending.parameters;
                            // The record's parameters go into a one-entry map under the
                            // STATUS_APPROVED key.
                            Map parameters = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(key, parameter));
                            // A null limit falls back to the record's own limit, -1 means no limit
                            // (null), and any other value is used as is. For example, 30 gives 30,
                            // -1 gives null, and null with pending.limit 60 gives 60.
                            Long processLimit = limit == null || limit.longValue() != -1L ? limit == null ? pending.limit : limit : null;
                            StateObserver.StateHolder checkpoint = new StateObserver.StateHolder();
                            TransactionSession process = settings.createProcess(pending.session, deployment, store, pending.amount, processLimit, config, provider, parameters);
                            Deployment source = Deployment.SDK;
                            FlowStateSyncer syncer = new FlowStateSyncer(stateObserver, checkpoint, pending, provider, manager);
                            // The syncer becomes the SDK listener and the flow is started. Only
                            // when start returns true does the provider become pendingCallback and
                            // lastPushTime receive the start time.
                            if (process.stateHolder.listenerFor(source, syncer).start(null)) {
                                manager.pendingCallback = provider;
                                manager.lastPushTime.set(System.currentTimeMillis());
                            }
                            return;
                        }
                    }
                }

                // Every rejection above that built a result ends here, so the caller gets a single
                // (null, failure) call.
                callback.invoke(null, result);
            }
        } else {
            if (stateObserver != null) {
                // With a failure the observer sees FAILED, and without one SUCCEEDED, even when no
                // record arrived.
                StateObserver.publishState(stateObserver, failure != null ? PaymentState.Status.FAILED : PaymentState.Status.SUCCEEDED);
            }
            // A failure with a record gives the failure tagged with the record's request id, and a
            // failure without a record gives it unchanged. With neither, a deployment whose getApp
            // is false gets AppError 12040/7040 "no pending transactions" at tier REMOTE, and one
            // whose getApp is true gets null.
            callback.invoke(null,
                    failure != null && pending != null ? attachTransactionRequest(pending.store, failure)
                    : failure == null
                    ? !deployment.getApp()
                    ? new AppError(null, null, null, 12040, 7040, 0, null, "no pending transactions",
                    null, null, Tier.REMOTE, null, 11751) : null : failure);
        }
    }

    /**
     * Requests pending transactions, or the one with the given request id.
     * @param callback receives the resulting transaction or a [Failure].
     */
    public final Handle requestTransactions(UUID requestId, Deployment deployment, Tier tier, StateObserver stateObserver, Long limit, kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> callback) {

        SessionHost sdk = this.sdk;

        final PendingTransactionManager this_ = this;

        kotlin.Pair error;

        // Checked in order, and the first failure wins: no cloud switch gives 580, a disabled
        // switch 581, and an unauthenticated session 40, with the session state in the message.
        if (sdk.getCallback().getCloudSwitch() == null) {
            error = new kotlin.Pair<>("cloud switch not configured", 580);
        } else if (!sdk.getSettings().isCloudSwitchEnabled()) {
            error = new kotlin.Pair<>("cloud switch disabled", 581);
        } else if (!sdk.isAuthenticated()) {
            error = new kotlin.Pair<>("brightline not authenticated: " + sdk.getState(), 40);
        } else {
            error = new kotlin.Pair<>(null, 0);
        }

        String error3 = (String)error.getFirst();
        int status = ((Number)error.getSecond()).intValue();

        if (error3 != null ) {

            // Mask 16 keeps failure id 110 and the request id, and sets the category to APP.
            AppError errorTransaction = createErrorTransactionDefaults(this_, 110, status, error3, deployment, requestId, 16);

            RichLogger richLogger = this_.logger;

            richLogger.logErrorWithCause(6, errorTransaction.cause,
                    "__5F3FF918853844BB5D4B7ED29657A1F802B97BA55BFC5A2E5EBF721DB1B25D69__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                    errorTransaction, requestId == null ? "no request id" : requestId, deployment);

            // The failure goes out through the callback, and the method still returns NoopObserver
            // at its end.
            callback.invoke(null, errorTransaction);
        }
        else {
            // Fetching needs the GET_TRANSACTIONS privilege; a denial goes to callback as is,
            // without the request id attached.
            AppError error2 = ComposeUtils.checkPrivilegeForId(sdk, RemotePrivilege.GET_TRANSACTIONS, deployment);

            if (error2 == null) {

                // Marks a request as in flight; ResultCallback resets the time to 0 when the
                // result arrives.
                this.lastRequestTime.set(System.currentTimeMillis());

                // Wraps the caller's callback so that every result passes through ResultCallback,
                // whichever handler processes the response.
                kotlin.jvm.functions.Function2 resultHandler = new ResultCallback(callback, requestId);

                if (stateObserver != null) {

                    PaymentState.Status state = PaymentState.Status.PROCESSING_BACKEND;
                    ((TransactionStateLogger)stateObserver).logStateWithReason(state, "CHECKING");
                }

                SessionHost sessionHost = sdk;

                BaseRequest request;

                kotlin.jvm.functions.Function2 response;

                // Without a request id, the list of pending transactions is requested and
                // PendingListHandler answers. With one, that single record is requested and
                // PendingRecordHandler answers. Both handlers end in processPendingTransaction.
                if (requestId == null) {
                    request = new MultiModeOperation(sessionHost.getCaptureSettings().getStore());

                    response = new PendingListHandler(this_, deployment, tier, stateObserver, limit, resultHandler);
                } else {

                    request = new TransactionRequest2(sessionHost.getCaptureSettings().getStore(), requestId);

                    response = new PendingRecordHandler(this_, deployment, tier, stateObserver, limit, resultHandler);
                }

                // The request's own Handle is returned only here; both failure paths return
                // NoopObserver.
                return sessionHost.executeAsync(request, response);
            }

            callback.invoke(null, error2);
        }

        return NoopObserver.INSTANCE;
    }



    /**
     * Handles a pending-transaction request from the intent router (cloud switch): fetches the
     * transaction with [requestId], or the pending list when it is null, and reports the result or
     * failure to [callback], as requestTransactions does.
     */
    public final Handle handlePending(UUID requestId, Deployment deployment, Tier tier, StateObserver stateObserver, Long limit, kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> callback) {
        return requestTransactions(requestId, deployment, tier, stateObserver, limit, callback);
    }

  /**
   * Holds the arguments of requestTransactions and passes the single record, or the failure,
   * straight to processPendingTransaction.
   */
  private static final class PendingRecordHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
      final PendingTransactionManager manager;
      final Deployment deployment;
      final Tier tier;
      final StateObserver stateObserver;
      final Long limit;
      final kotlin.jvm.functions.Function2 callback;

      PendingRecordHandler(PendingTransactionManager manager, Deployment deployment, Tier tier, StateObserver stateObserver, Long limit, kotlin.jvm.functions.Function2 callback) {
          super(2);
          this.manager = manager;
          this.deployment = deployment;
          this.tier = tier;
          this.stateObserver = stateObserver;
          this.limit = limit;
          this.callback = callback;
      }

      @Override
      public final Object invoke(Object data, Object failure) {

          processPendingTransaction(this.manager, (ReportParams)data, this.deployment, this.tier, this.stateObserver, this.limit, (Failure)failure, this.callback);

          return kotlin.Unit.INSTANCE;
      }

  }

  /**
   * Accepts only a list with exactly one entry and passes that record, or null, with the failure
   * to processPendingTransaction.
   */
  private static final class PendingListHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
      final PendingTransactionManager manager;
      final Deployment deployment;
      final Tier tier;
      final StateObserver stateObserver;
      final Long limit;
      final kotlin.jvm.functions.Function2 callback;

      PendingListHandler(PendingTransactionManager manager, Deployment deployment, Tier tier, StateObserver stateObserver, Long limit, kotlin.jvm.functions.Function2 callback) {
          super(2);
          this.manager = manager;
          this.deployment = deployment;
          this.tier = tier;
          this.stateObserver = stateObserver;
          this.limit = limit;
          this.callback = callback;
      }

      @Override
      public final Object invoke(Object list, Object failure) {

          List var1 = (List)list;
          Failure var2 = (Failure)failure;

          ReportParams data;

          if (var1 != null) {
              // singleOrNull gives null for an empty list and for one with two or more entries.
              // For example, two pending records give null, so without a failure a deployment
              // whose getApp is false gets "no pending transactions".
              data = (ReportParams)kotlin.collections.CollectionsKt.singleOrNull(var1);
          } else {
              data = null;
          }

          processPendingTransaction(this.manager, data, this.deployment, this.tier, this.stateObserver, this.limit, var2, this.callback);

          return kotlin.Unit.INSTANCE;
      }

  }

  /**
   * Declared as an inner class so that it can reset the manager's lastRequestTime.
   */
  private final class ResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
      private final kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> callback;
      private final UUID requestId;

      ResultCallback(kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> callback, UUID requestId) {
          super(2);
          this.callback = callback;
          this.requestId = requestId;
      }

      @Override
      public final Object invoke(Object transaction2, Object failure) {

          Transaction2 obj2 = (Transaction2)transaction2;

          Failure obj3 = (Failure)failure;

          // Cleared before the caller's callback runs, so a new request started from inside that
          // callback sets a fresh time that is not overwritten.
          lastRequestTime.set(0L);

          kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> function = this.callback;

          // A failure gets this request's id unless it already carries it; a null requestId, as
          // for list requests, leaves the failure unchanged.
          Failure obj4 = attachRequestId(this.requestId, obj3);

          function.invoke(obj2, obj4);

          return kotlin.Unit.INSTANCE;
      }
  }

    @Override
    public final String toString() {
        // Describes the manager with pendingCallback as its only argument.
        return FontUtils.describeWithArgs(this, new Object[] { this.pendingCallback }, false);
    }

}
