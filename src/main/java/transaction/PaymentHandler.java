/*
 * Routes payment-terminal requests, each identified by an IdPair compared with PriorityTenCodes
 * values. They cover transaction lookups, paged transaction lists, end-of-day entries,
 * cancellation, status queries, aborts, purchase notifications, and payment or refund launches,
 * and each outcome is reported through the caller's errorHandler. dispatchRequest returns TRUE
 * when a branch took the request and FALSE when the request is unknown or a step was not accepted.
 * It returns null when it rejected the call after passing an error to the handler. The volatile
 * session field links calls: a successful payment launch stores its provider, abort and
 * purchase-notification requests send events to it, and StateCallback or dispose clears it.
 */
package transaction;

import app.callback.Aborted;
import app.callback.PaymentEvent;
import app.callback.PaymentType;
import app.callback.StoreCard;
import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.context.SessionHost;
import app.core.Disposable;
import app.core.NoopObserver;
import app.core.PagedFetchStep;
import app.core.PagedQuery;
import app.error.AppError;
import app.flow.FlowEvent;
import app.flow2.TaskRunner;
import app.font.FontUtils;
import app.helpers.ComposeUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logentry.LogEntry;
import app.mapping.Callback;
import app.mapping.CancelTransactionOperation;
import app.mapping.IntTriple;
import app.mapping.LoadStoresOperation;
import app.mapping.TransactionLookup;
import app.mapping.TypedListRequest;
import app.payment.Dispatcher;
import app.payment.RequestDispatcher;
import app.payment.RequestHolder;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.Money;
import app.tracking.StateLoggers;
import app.view.ViewBinder;
import failure.FailureCategory;
import id.RemotePrivilege;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentHandler implements RequestDispatcher {
    /**
     * Provider of the payment started by the last successful launch, or null; volatile so a write
     * by StateCallback or dispose is seen by later dispatches on any thread.
     */
    public volatile TransactionDataProvider session;
    /**
     * Set by dispose from the dispose mode and reported by isEnabled.
     */
    public boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public <T> Boolean dispatchRequest(final Dispatcher.Client2 client, final SessionHost host, final Function2<? super IdPair, Object, Unit> requester, final IdPair request, final ConnectionId id, Exception failure, final Object receiver, final Function2<? super T, Object, Unit> errorHandler) {
        // The client environment serves as the credentials; without it every request fails with
        // "no credentials" and the method returns null.
        RequestHolder cid = client != null ? client.environment : null;
        Throwable error;
        if (cid == null) {
            error = new UnsupportedOperationException("no credentials");
        } else {
            // A request is processed only when it has a connection id or arrives with a failure;
            // otherwise it fails with "no request id".
            if (id != null || failure != null) {
                final TransactionManager impl = host.getCaptureSettings();
                final RichLogger log = host.getLogger();
                // Each dispatched request is logged at level 5 when it carries a failure and at
                // level 3 otherwise, with the connection label, the credentials, the request and
                // either the failure or "ok".
                host.getReporter().logObject(failure != null ? 5 : 3,
                        "__EA6A8DC0A3A0E5CE3A5850612342E364FB5CEC73AF906AE7AD243982F34A62B0__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        id != null ? id.label : null,
                        cid,
                        request,
                        failure != null ? failure : "ok");

                // The ids of the four read requests are kept in locals because the abort branch
                // compares its target against them.
                IdPair getByRequestId = PriorityTenCodes.PriorityTenCodesValues.code10000;
                if (Intrinsics.areEqual(request, getByRequestId)) {
                    // For this request the receiver is a Pair of payment UUID and Locale; any
                    // other shape throws ClassCastException.
                    Pair sessionInfo = (Pair) receiver;
                    UUID paymentId = (UUID) sessionInfo.getFirst();
                    Locale locale = (Locale) sessionInfo.getSecond();
                    SessionHost app = impl.app;
                    RemotePrivilege feature = RemotePrivilege.GET_TRANSACTIONS;
                    TransactionsCallback callback = new TransactionsCallback(errorHandler);
                    // A non-null result from the access check skips both the lookup and the timer
                    // record; TRUE is returned either way because the request was recognised.
                    if (ComposeUtils.requestAccess(app, feature, callback) == null) {
                        TransactionLookup operation = new TransactionLookup(cid, id, paymentId);
                        LocaleFilteredCallback callback1 = new LocaleFilteredCallback(impl, locale, callback);
                        // ReceiptDispatchLambda is given the locale-filtering wrapper, which holds
                        // the TransactionsCallback around the caller's handler.
                        impl.app.executeAsync(operation, new ReceiptDispatchLambda(impl, false, locale, callback1));
                        impl.app.getTimer().record("txn_get_by_req_id");
                    }
                    return Boolean.TRUE;
                }

                IdPair getTransaction = PriorityTenCodes.PriorityTenCodesValues.code10010;
                if (Intrinsics.areEqual(request, getTransaction)) {
                    Pair sessionInfo = (Pair) receiver;
                    UUID paymentId = (UUID) sessionInfo.getFirst();
                    Locale locale = (Locale) sessionInfo.getSecond();
                    SessionHost app = impl.app;
                    RemotePrivilege feature = RemotePrivilege.GET_TRANSACTIONS;
                    TransactionCallback callback = new TransactionCallback(errorHandler);
                    if (ComposeUtils.requestAccess(app, feature, callback) == null) {
                        TransactionLookup operation = new TransactionLookup(cid, id, paymentId);
                        // ResultCallback built with impl sends the (TransactionData, Failure)
                        // completion to impl.requestReceipt with the locale and the
                        // TransactionCallback, instead of calling the handler directly.
                        impl.app.executeAsync(operation, new ResultCallback(impl, locale, callback));
                    }
                    return Boolean.TRUE;
                }

                IdPair getAll = PriorityTenCodes.PriorityTenCodesValues.code10100;
                if (Intrinsics.areEqual(request, getAll)) {
                    // The receiver is a Triple of Deployment, Tier and reference string, and any
                    // of them may be null.
                    Triple sessionInfo = (Triple) receiver;
                    Deployment deploymentType = (Deployment) sessionInfo.getFirst();
                    Tier lookupTier = (Tier) sessionInfo.getSecond();
                    String reference = (String) sessionInfo.getThird();
                    EntriesCallback callback = new EntriesCallback(log, errorHandler, reference, lookupTier);
                    ContextCharacterLookup filter = new ContextCharacterLookup(impl);
                    // A non-null error from the privilege-state check ends the request with a null
                    // list and that error.
                    AppError error2 = ComposeUtils.checkPrivilegeState(impl.app, 30, null, filter);
                    if (error2 != null) {
                        callback.invoke(null, error2);
                    } else {
                        // Switch-map values: 1 and 3 query remotely, 4 locally, anything else by tier
                        int event = deploymentType == null ? -1 : TransactionManager.EnumMapping.$SwitchMap$app$payment2$Deployment[deploymentType.ordinal()];
                        // Mapped values 1 and 3 require GET_TRANSACTIONS_REMOTE and value 4
                        // requires GET_TRANSACTIONS; a failed check returns TRUE without fetching.
                        // Any other value, including a null deployment, drops the deployment so
                        // that the tier decides.
                        if (event != 1 && event != 3) {
                            if (event != 4) {
                                deploymentType = null;
                            } else if (ComposeUtils.requestAccessWithCallback(impl.app, RemotePrivilege.GET_TRANSACTIONS, callback, AlwaysTrue.INSTANCE) != null) {
                                return Boolean.TRUE;
                            }
                        } else if (ComposeUtils.requestAccessWithCallback(impl.app, RemotePrivilege.GET_TRANSACTIONS_REMOTE, callback, AlwaysTrueFilter.INSTANCE) != null) {
                            return Boolean.TRUE;
                        }
                        Tier tier;
                        // When the deployment is kept, tier stays null; only a dropped deployment
                        // picks a tier from lookupTier.
                        if (deploymentType == null) {
                            int tierEvent = lookupTier == null ? -1 : TransactionManager.EnumMapping.$SwitchMap$app$payment2$Tier[lookupTier.ordinal()];
                            // Mapped tier 1 requires GET_TRANSACTIONS_REMOTE and queries
                            // Tier.LOCAL; mapped tier 2 requires GET_TRANSACTIONS and queries
                            // Tier.REMOTE.
                            if (tierEvent == 1) {
                                if (ComposeUtils.requestAccessWithCallback(impl.app, RemotePrivilege.GET_TRANSACTIONS_REMOTE, callback, AlwaysTrueFilter3.INSTANCE) != null) {
                                    return Boolean.TRUE;
                                }
                                tier = Tier.LOCAL;
                            } else if (tierEvent == 2) {
                                if (ComposeUtils.requestAccessWithCallback(impl.app, RemotePrivilege.GET_TRANSACTIONS, callback, AlwaysTrueFilter2.INSTANCE) != null) {
                                    return Boolean.TRUE;
                                }
                                tier = Tier.REMOTE;
                            } else {
                                // With no usable lookupTier, the held privileges decide: holding
                                // both gives a null tier, only GET_TRANSACTIONS_REMOTE gives
                                // LOCAL, and only GET_TRANSACTIONS gives REMOTE. For example, a
                                // host holding only GET_TRANSACTIONS with a null lookupTier
                                // queries Tier.REMOTE.
                                boolean hasFeature = impl.app.contains(RemotePrivilege.GET_TRANSACTIONS_REMOTE);
                                boolean hasSwitch2 = impl.app.contains(RemotePrivilege.GET_TRANSACTIONS);
                                if (hasFeature && hasSwitch2) {
                                    tier = null;
                                } else if (hasFeature) {
                                    tier = Tier.LOCAL;
                                } else if (hasSwitch2) {
                                    tier = Tier.REMOTE;
                                } else {
                                    // Holding neither privilege is not an error: the handler gets
                                    // an empty list and a null failure.
                                    callback.invoke(kotlin.collections.EmptyList.INSTANCE, null);
                                    return Boolean.TRUE;
                                }
                            }
                        } else {
                            tier = null;
                        }
                        impl.app.getTimer().record("txn_get_all_pos");
                        SessionHost app6 = impl.app;
                        // The paging order comes from the connection id's version and is shared by
                        // the query, the request and the first fetch step.
                        IntTriple order = ViewBinder.toTriple(id.version);
                        ResultSizeLimitPredicate callback1 = new ResultSizeLimitPredicate(reference, id);
                        TypedListRequest request2 = new TypedListRequest(cid, id, reference, deploymentType, tier);
                        // The PagedQuery receives both the first request and this
                        // TransactionRunner, which is built from the same credentials, id,
                        // reference, deployment and tier plus the callback.
                        TransactionRunner refetch = new TransactionRunner(impl, cid, id, reference, deploymentType, tier, callback);
                        if (app6 == null) {
                            throw new IllegalStateException();
                        }
                        PagedQuery<Object> multiplePartyQuery = new PagedQuery<>(app6, id, order, callback1, request2, refetch, callback);
                        // A request that is also a Callback receives the order before it is
                        // executed.
                        if (request2 instanceof Callback) {
                            ((Callback) request2).accept(order);
                        }
                        app6.executeAsync(request2, new PagedFetchStep(multiplePartyQuery, 3, order));
                    }
                    return Boolean.TRUE;
                }

                IdPair getEntries = PriorityTenCodes.PriorityTenCodesValues.endOfDayEntries;
                if (Intrinsics.areEqual(request, getEntries)) {
                    ListCallback callback = new ListCallback(errorHandler);
                    // Either GET_TRANSACTIONS or GET_TRANSACTIONS_REMOTE is enough; a non-null
                    // result skips the load and the timer record.
                    if (ComposeUtils.requestAnyAccess(impl.app, kotlin.collections.SetsKt.setOf(new RemotePrivilege[]{RemotePrivilege.GET_TRANSACTIONS, RemotePrivilege.GET_TRANSACTIONS_REMOTE}), callback) == null) {
                        // The same ListCallback is passed to both the access check and the load,
                        // so the handler sees either the entries or the failure through one
                        // wrapper.
                        impl.app.executeAsync(new LoadStoresOperation(cid, id, 0), callback);
                        impl.app.getTimer().record("eod_get_entries_pos");
                    }
                    return Boolean.TRUE;
                }

                IdPair cancel = PriorityTenCodes.PriorityTenCodesValues.cancel;
                if (Intrinsics.areEqual(request, cancel)) {
                    Pair sessionInfo = (Pair) receiver;
                    UUID paymentId = (UUID) sessionInfo.getFirst();
                    Locale locale = (Locale) sessionInfo.getSecond();
                    CancelCallback callback = new CancelCallback(errorHandler);
                    CancelTransactionOperation operation = new CancelTransactionOperation(cid, id, paymentId);
                    // The CANCELLATION check is given a NotFinishedCheck on impl; impl.cancel runs
                    // only when the check returns null.
                    if (ComposeUtils.requestAccessWithCallback(impl.app, RemotePrivilege.CANCELLATION, callback, new NotFinishedCheck(impl)) == null) {
                        impl.cancel(null, false, operation, locale, callback);
                    }
                    return Boolean.TRUE;
                }

                if (Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.status)) {
                    // The receiver List holds payment id, Tier, a Long and a Boolean at indices 0
                    // to 3. A wrong type at index 0 or 2 becomes null, while indices 1 and 3 are
                    // cast and throw ClassCastException; a shorter list throws
                    // IndexOutOfBoundsException.
                    List list = (List) receiver;
                    Object first = list.get(0);
                    UUID paymentId = first instanceof UUID ? (UUID) first : null;
                    Tier tier = (Tier) list.get(1);
                    Object third = list.get(2);
                    Long longValue = third instanceof Long ? (Long) third : null;
                    TransactionStateLogger stateLogger = StateLoggers.create(cid, (Boolean) list.get(3), requester);
                    CreateCallback callback = new CreateCallback(errorHandler);
                    // Status queries always use Deployment.POS, and the state logger built from
                    // index 3 receives the requester.
                    impl.statusSource.get().requestTransactions(paymentId, Deployment.POS, tier, stateLogger, longValue, callback);
                    return Boolean.TRUE;
                }

                if (Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.abort)) {
                    // The receiver is a Pair of the IdPair to abort and an optional Exception
                    // cause.
                    Pair sessionInfo = (Pair) receiver;
                    IdPair target = (IdPair) sessionInfo.getFirst();
                    Exception cause = (Exception) sessionInfo.getSecond();
                    Boolean result;
                    // A read-request target reports TRUE without touching any session, a cancel
                    // target reports FALSE, and any other target tries to abort the running
                    // payment.
                    if (Intrinsics.areEqual(target, getByRequestId) || Intrinsics.areEqual(target, getTransaction)
                            || Intrinsics.areEqual(target, getAll) || Intrinsics.areEqual(target, getEntries)) {
                        result = Boolean.TRUE;
                    } else if (!Intrinsics.areEqual(target, cancel)) {
                        TaskRunner runner = session;
                        if (runner != null) {
                            Transaction2 current = (Transaction2) runner.getModel();
                            // Abort is attempted only when the session model belongs to this
                            // connection id, is not in a final state and reports itself
                            // cancellable; otherwise the result is false and no event is sent.
                            boolean aborted = current != null && Intrinsics.areEqual(current.context.connectionId, id)
                                    && !current.snapshot.state.getFinal() && current.isCancellable(false);
                            Object reason = cause != null ? cause : "__80828B89A78DC5F2F1AF37A9ACAD6DBD8CE00F9C9249D1450784B26E5643C390__";
                            // The abort origin is APP when the tier derived from the cause reports
                            // getLocal() true, and POS otherwise.
                            Deployment origin = FontUtils.tierOf(cause, null, 3).getLocal() ? Deployment.APP : Deployment.POS;
                            if (aborted) {
                                aborted = runner.notifyTask(new Aborted(origin, reason));
                            }
                            // A delivered abort logs at level 4, and a refused or skipped one at
                            // level 5.
                            int level = aborted ? 4 : 5;
                            if (log != null && log.isLoggable(level)) {
                                LogEntry entry = log.formatMessage(cause,
                                        "__6A35A6546ACDFFB37C3A14E458922164__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                        aborted ? "__746B9D073EC36837A1616515F737D541__"
                                        : "__81C8BC731EFABE8D6A25D7EC17AC0861__", runner, reason, origin);
                                if (entry instanceof LogMessage) {
                                    log.logRecord(level, entry, log.getPrefix());
                                } else if (entry != null) {
                                    log.logValue(level, entry, log.getPrefix());
                                }
                            }
                            result = aborted;
                        } else {
                            result = Boolean.FALSE;
                        }
                    } else {
                        result = Boolean.FALSE;
                    }
                    // The abort outcome goes to the handler as the value with no failure, and the
                    // request itself counts as handled.
                    errorHandler.invoke((T) result, null);
                    return Boolean.TRUE;
                }

                PaymentType paymentType;
                if (Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.payment)) {
                    // For a plain payment request, the flag at index 4 selects
                    // PAYMENT_WITH_OPTIONS only when it is Boolean true; a missing or non-Boolean
                    // value keeps PAYMENT.
                    Object optionsFlag = ((List) receiver).get(4);
                    Boolean withOptions = optionsFlag instanceof Boolean ? (Boolean) optionsFlag : null;
                    if (withOptions != null ? !withOptions.booleanValue() : true) {
                        paymentType = PaymentType.PAYMENT;
                    } else {
                        paymentType = PaymentType.PAYMENT_WITH_OPTIONS;
                    }
                } else if (Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.refund)) {
                    paymentType = PaymentType.REFUND;
                } else {
                    if (!Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.paymentWithOptions)) {
                        // code2100 launches nothing; it delivers a purchase or a failure event to
                        // the running session.
                        if (Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.code2100)) {
                            TaskRunner runner = session;
                            boolean delivered;
                            if (runner != null) {
                                FlowEvent event;
                                if (failure == null) {
                                    Transaction2 current = (Transaction2) runner.getModel();
                                    // A purchase is delivered only when the session model belongs
                                    // to this connection id.
                                    if (!Intrinsics.areEqual(current != null ? current.context.connectionId : null, id)) {
                                        delivered = false;
                                    } else {
                                        // The receiver is a Pair of Money and an optional Pair of
                                        // two strings, which become the purchase's string fields
                                        // or null.
                                        Pair sessionInfo = (Pair) receiver;
                                        Money money = (Money) sessionInfo.getFirst();
                                        Pair details = (Pair) sessionInfo.getSecond();
                                        event = new PaymentEvent.Purchase(money, details != null ? (String) details.getFirst() : null,
                                                details != null ? (String) details.getSecond() : null);
                                        delivered = runner.notifyTask(event);
                                    }
                                } else {
                                    Tier tier = FontUtils.tierOf(failure, null, 3);
                                    // A failure without error code 900 whose tier is not REMOTE
                                    // becomes a fault event; a code-900 or REMOTE failure aborts
                                    // the session with origin POS.
                                    event = !FontUtils.hasErrorCode(900, failure) && tier != Tier.REMOTE ? new Event.Fault(failure, tier, 4, 0)
                                            : new Aborted(Deployment.POS, failure);
                                    delivered = runner.notifyTask(event);
                                }
                            } else {
                                delivered = false;
                            }
                            // The handler gets no error when the event was delivered, and
                            // otherwise an UnsupportedOperationException naming the request; the
                            // delivery flag is also the return value.
                            errorHandler.invoke(null,
                                    delivered ? null
                                    : new UnsupportedOperationException("__E1D235DEAA23C14FECD70C77C4157F45__: " + request));
                            return delivered;
                        }
                        // Any unrecognised request returns FALSE without calling the handler.
                        return Boolean.FALSE;
                    }
                    paymentType = PaymentType.PAYMENT_WITH_OPTIONS;
                }
                // Only payment, refund and paymentWithOptions reach this point; a failure that
                // arrives with them is passed straight to the handler.
                if (failure != null) {
                    errorHandler.invoke(null, failure);
                    return null;
                }
                // The receiver List must hold at least 13 elements, or get throws
                // IndexOutOfBoundsException; each element of the wrong type is read as null.
                List list = (List) receiver;
                Object item0 = list.get(0);
                Money amount = item0 instanceof Money ? (Money) item0 : null;
                Object item1 = list.get(1);
                Amount card = item1 instanceof Amount ? (Amount) item1 : null;
                Object item2 = list.get(2);
                String reference = item2 instanceof String ? (String) item2 : null;
                Object item3 = list.get(3);
                StoreCard storeCard = item3 instanceof StoreCard ? (StoreCard) item3 : null;
                Object item4 = list.get(4);
                Boolean optionsFlag = item4 instanceof Boolean ? (Boolean) item4 : null;
                // Missing or non-Boolean flags at indices 4 and 9 count as false.
                boolean optionsRequested = optionsFlag != null ? optionsFlag : false;
                Object item5 = list.get(5);
                Tier tier = item5 instanceof Tier ? (Tier) item5 : null;
                Object item6 = list.get(6);
                Locale locale = item6 instanceof Locale ? (Locale) item6 : null;
                Object item7 = list.get(7);
                Locale fallbackLocale = item7 instanceof Locale ? (Locale) item7 : null;
                Object item8 = list.get(8);
                Boolean enabledFlag = item8 instanceof Boolean ? (Boolean) item8 : null;
                Object item9 = list.get(9);
                Boolean logFlag = item9 instanceof Boolean ? (Boolean) item9 : null;
                boolean logStates = logFlag != null ? logFlag.booleanValue() : false;
                Object item10 = list.get(10);
                Character marker = item10 instanceof Character ? (Character) item10 : null;
                Object item11 = list.get(11);
                Long longValue = item11 instanceof Long ? (Long) item11 : null;
                Object item12 = list.get(12);
                Map extras = item12 instanceof Map ? (Map) item12 : null;

                // First element: rejection message (null when allowed), second: error code
                Pair check;
                // The checks run in order: app-switch target (590), app-switch enabled (591),
                // authentication (40), then privileges, and the first failing check decides.
                if (host.getSettings().getAppSwitchTarget() == null) {
                    check = new Pair<>("app switch not configured", 590);
                } else if (!host.getAppSwitch().isEnabled()) {
                    check = new Pair<>("app switch disabled", 591);
                } else if (!host.getAuthentication().isAuthenticated()) {
                    check = new Pair<>("tapkit not authenticated: " + host.getState(), 40);
                } else {
                    RemotePrivilege privilege;
                    switch (paymentType) {
                        case PAYMENT:
                        case PAYMENT_WITH_OPTIONS:
                            // A null amount requires the late-amount variant of the purchase or
                            // refund privilege.
                            privilege = amount != null ? RemotePrivilege.PURCHASE : RemotePrivilege.PURCHASE_LATE_AMOUNT;
                            break;
                        default:
                            privilege = amount != null ? RemotePrivilege.REFUND : RemotePrivilege.REFUND_LATE_AMOUNT;
                            break;
                    }
                    Deployment deployment = Deployment.POS;
                    // A privilege error goes to the handler directly and skips the AppError built
                    // below.
                    AppError denied = ComposeUtils.checkPrivilege(host, privilege, deployment);
                    if (denied != null) {
                        errorHandler.invoke(null, denied);
                        return null;
                    }
                    // Storing a card requires STORE_CARD in addition to the payment privilege.
                    if (storeCard != null) {
                        AppError cardDenied = ComposeUtils.checkPrivilege(host, RemotePrivilege.STORE_CARD, deployment);
                        if (cardDenied != null) {
                            errorHandler.invoke(null, cardDenied);
                            return null;
                        }
                    }
                    check = new Pair<>(null, 0);
                }
                String message = (String) check.getFirst();
                int code = ((Number) check.getSecond()).intValue();
                // A rejection message is wrapped in an AppError of category APP whose code is the
                // second element of check, for example 591 for a disabled app switch.
                if (message != null) {
                    String requestName = FontUtils.idOf(id);
                    errorHandler.invoke(null,
                            new AppError(requestName, null, FailureCategory.APP, 110, Integer.valueOf(code), 0, null, message, null, Deployment.POS, null, null,
                            13794));
                    return null;
                }
                TransactionStateLogger stateLogger = StateLoggers.create(cid, logStates, requester);
                // late is true only for the paymentWithOptions request, which needs an amount; a
                // payment request with the options flag set has type PAYMENT_WITH_OPTIONS but late
                // false.
                boolean late = Intrinsics.areEqual(request, PriorityTenCodes.PriorityTenCodesValues.paymentWithOptions);
                if (amount == null && late) {
                    errorHandler.invoke(null, new UnsupportedOperationException("!late"));
                    return null;
                }
                // Options exist only when late or requested: a payment request with index 4 true
                // gives TriStateFlags(false, true, false), and a plain payment gives null.
                TriStateFlags options = !late && !optionsRequested ? null : new TriStateFlags(late, optionsRequested, false);
                PaymentParams params = new PaymentParams(paymentType, options, tier, card, storeCard, reference, locale, fallbackLocale, enabledFlag, marker, client);
                // The provider reports the final result through a ResultCallback built without an
                // owner, which casts to Transaction2 and Failure and calls the handler directly.
                TransactionDataProvider provider = new TransactionDataProvider(new ResultCallback(errorHandler));
                StateObserver.StateHolder holder = new StateObserver.StateHolder();
                TransactionSession paymentLaunch = impl.createPayment(cid.getClientInfo(), Deployment.POS, id, amount, longValue, params, provider, extras);
                // StateCallback ties each state update to the provider, the requester, the host
                // and this handler, so it can clear session at a final state.
                StateCallback stateCallback = new StateCallback(stateLogger, holder, amount, provider, requester, host, this);
                // session is stored only when listening started; otherwise FALSE is returned and
                // no session is kept.
                if (paymentLaunch.stateHolder.listenerFor(Deployment.SDK, stateCallback).start(null)) {
                    session = provider;
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            error = new UnsupportedOperationException("no request id");
        }
        errorHandler.invoke(null, error);
        return null;
    }

    @Override
    public void dispose(Disposable.DisposeMode disposeMode, Deployment the) {
        // enabled follows the mode even when the early return below leaves the session in place.
        this.enabled = disposeMode.disposesState();
        // A PURGE from ANDROID keeps the running session untouched.
        if (disposeMode == Disposable.DisposeMode.PURGE && the == Deployment.ANDROID) {
            return;
        }
        // The session is read once and cleared before notifying, so the event goes to that
        // provider and later dispatches see no session.
        TaskRunner provider = session;
        if (provider != null) {
            session = null;
            String suffix = disposeMode.describe(the);
            String message = Deployment.POS + " - " + suffix;
            Tier tier;
            // The failure's tier comes from the deployment and defaults to LOCAL when the
            // deployment or its tier is null.
            if (the == null || (tier = the.getTier()) == null) {
                tier = Tier.LOCAL;
            }
            AppError sharedFailure = new AppError(null, null, FailureCategory.TRANSACTION, 12000, Integer.valueOf(100), 0, null, message, null, null, tier, null, 11747);
            FlowEvent fallback;
            // A state-disposing mode sends a fault; any other mode sends an Aborted event whose
            // origin is the deployment, or SDK when it is null.
            if (disposeMode.disposesState()) {
                fallback = new Event.Fault(sharedFailure, null, 6, 0);
            } else {
                fallback = new Aborted(the != null ? the : Deployment.SDK, sharedFailure);
            }
            // If the provider does not take the event, checkState receives the same failure.
            if (!provider.notifyTask(fallback)) {
                provider.checkState(sharedFailure);
            }
        }
    }

    @Override
    public String toString() {
        // The description includes the current session, which may be null.
        return FontUtils.describeWithArgs(this, new Object[]{session}, false);
    }
}
