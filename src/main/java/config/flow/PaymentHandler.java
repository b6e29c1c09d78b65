/*
 * Serves configuration and login requests for a client. dispatchRequest answers store lookups
 * directly through the app state. It forwards credentials, index, store and failure events to the
 * running TaskRunner. For login, unlock, install or update requests it runs preflight checks, then
 * starts a new runner and stores its reference in transaction. dispose tears that runner down by
 * clearing the field and notifying it with an abort or error event built from the dispose mode.
 * Results go back through the callback handed to dispatchRequest, and the transaction field is the
 * one piece of state the two paths share.
 */
package config.flow;

import android.text.TextUtils;

import payment.flow.Abortion;
import payment.flow.Action;
import payment.flow.Problem;
import app.config.PriorityTwentyCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceException;
import app.context.AlwaysTrueFunction;
import app.context.SessionHost;
import app.error.AppError;
import app.flow.FlowAction;
import failure.FailureCategory;
import helpers.LocalError_;
import id.PrivilegeHolder;
import id.RemotePrivilege;
import app.payment3.Credentials;
import app.payment3.TerminalInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import app.core.AuthMethod;
import app.core.Lifecycle;
import log.LogMessage;
import login.flow.LoginEvent;
import app.payment2.Deployment;
import app.payment2.Record;
import app.payment2.Tier;
import app.mapping.GetStoreOperation;
import app.bravilin.Registry;
import app.payment.ConnectConstants;
import app.payment.Dispatcher;
import app.payment.RequestDispatcher;
import app.flow2.TaskRunner;
import transaction2.Abort;
import transaction2.Operation;
import transaction2.Outcome;
import transaction2.Transaction2;
import app.helpers.ComposeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Routes each request by its IdPair id and keeps at most one running TaskRunner in transaction.
 * dispatchRequest returns true when the id was handled and false when the id is unknown or a
 * runner declined the event. It returns null when the request was refused and the callback has
 * already received the error.
 */
public final class PaymentHandler implements RequestDispatcher {
    /**
     * Runner started by the last permitted login or setup request. The event branches of
     * dispatchRequest read it, and dispose clears it. It is volatile, so writes from dispose and
     * dispatchRequest are visible across threads.
     */
    public volatile TaskRunner<?, ?, ?> transaction;
    /**
     * Holds the disposesState result of the last dispose mode and is what isEnabled reports; it
     * stays false until dispose first runs.
     */
    public boolean active;

    @Override
    public final boolean isEnabled() {
        return active;
    }

    @Override
    public final void dispose(Lifecycle.DisposeMode mode, Deployment deployment) {
        // active is updated before the early return, so a PURGE on ANDROID still changes isEnabled
        // while leaving the runner in place.
        active = mode.disposesState();
        if (mode == Lifecycle.DisposeMode.PURGE && deployment == Deployment.ANDROID) {
            return;
        }
        // The field is cleared before the runner is notified, so any dispatch arriving during the
        // notification finds no runner and declines its event.
        TaskRunner<?, ?, ?> prev = transaction;
        if (prev != null) {
            transaction = null;
            var message = Deployment.POS + " - " + mode.describe(deployment);
            Tier tier;
            // The tier falls back to LOCAL when no deployment is given or the deployment reports
            // no tier.
            if (deployment == null || (tier = deployment.getTier()) == null) {
                tier = Tier.LOCAL;
            }
            var error = new AppError(null, null, null,
                    0, 100, 0, null,
                    message, null, null,
                    tier, null, 11759);
            // The holder lets code and category be set before the final failure is taken from it
            // with getFailure2.
            var app = LocalError_.toErrorHolder(error);

            FlowAction abort;
            // A runner holding a remote key gets a login failure (code 10000); any other gets a
            // config failure (code 11000). In both cases a state-disposing mode sends an error
            // event, and any other mode sends an abort tagged with the deployment, which is SDK
            // when none was given.
            if (LocalError_.hasRemoteKey(prev)) {
                app.code = 10000;
                app.category = FailureCategory.LOGIN;
                error = app.getFailure2();
                if (mode.disposesState()) {
                    abort = new LoginEvent.ErrorResult((Object) error);
                } else {
                    if (deployment == null) deployment = Deployment.SDK;
                    abort = new Abortion(deployment, error);
                }
            } else {
                app.code = 11000;
                app.category = FailureCategory.CONFIG;
                error = app.getFailure2();
                if (mode.disposesState()) {
                    abort = new SessionEvent.SdkRequestEvent(error, null, null, 6);
                } else {
                    if (deployment == null) deployment = Deployment.SDK;
                    abort = new Abort(deployment, error);
                }
            }
            // If the runner does not accept the event, checkState is called with the same error
            // holder instead.
            if (!prev.notifyTask(abort)) {
                prev.checkState(app);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> Boolean dispatchRequest(
            Dispatcher.Client2 client,
            SessionHost session,
            Function2<? super IdPair,
                    Object,
                    Unit> resultCallback,
            IdPair id,
            ConnectionId connectionId,
            Exception exception,
            final Object any,
            Function2<? super T, Object, Unit> callback) {
        // A missing client, or a client without an environment, counts as missing credentials: the
        // callback gets the error and null is returned, so no branch below runs.
        var environment = client != null ? client.environment : null;
        if (environment == null) {
            var e = new UnsupportedOperationException("no credentials");
            callback.invoke(null, e);
            return null;
        }
        // A request passes this check with a connectionId, an exception, or both.
        if (connectionId == null && exception == null) {
            var e2 = new UnsupportedOperationException("no request id");
            callback.invoke(null, e2);
            return null;
        }
        var it = any;
        var logger = session.getLogger();
        // Each request that passes the checks is logged, at level 5 when it carries an exception
        // and at level 3 otherwise. The label is null when connectionId is absent, and the last
        // value is the exception or "ok".
        session.getReporter().logObject(
                exception != null ? 5 : 3,
                "__EA6A8DC0A3A0E5CE3A5850612342E364FB5CEC73AF906AE7AD243982F34A62B0__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                new Object[]{
                        connectionId != null ? connectionId.label : null,
                        environment, id, exception != null ? exception : "ok"});

        var store = session.getAppState();
        var code2000 = PriorityTwentyCodes.PriorityTwentyCodesValues.code2000;
        // Store list: the payload is Pair(storeId, ignoreLimits), and results reach the callback
        // as a List through ListCallback.
        if (Intrinsics.areEqual(id, code2000)) {
            var conf = (Pair) it;
            var storeId = (String) conf.getFirst();
            var ignoreLimits = (Boolean) conf.getSecond();
            // When the check on storeId holds, the fetch gets no key, and only then can
            // ignoreLimits take effect. Otherwise storeId is the key and ignore is false.
            var key = androidx.compose.material3.k1_2.f(storeId) ? null : storeId;
            var ignore = androidx.compose.material3.k1_2.f(storeId) && Intrinsics.areEqual(ignoreLimits, true);
            var listener = new ListCallback(callback);
            store.fetchStores(environment, connectionId, key, ignore, listener);
            return true;
        }

        var code2100 = PriorityTwentyCodes.PriorityTwentyCodesValues.code2100;
        // Payload is Pair(acquirerId, storeId). A non-blank acquirerId wins; storeId is used only
        // when it is digits only and parses as a long.
        if (Intrinsics.areEqual(id, code2100)) {
            var conf = (Pair) it;
            var acquirerId = (String) conf.getFirst();
            var storeId = (String) conf.getSecond();
            // A non-blank acquirerId fetches stores for that acquirer. StoreByAcquirerId receives
            // the fetch result along with the store, acquirerId, environment and listener.
            if (acquirerId != null && !StringsKt.isBlank(acquirerId)) {
                var listener = new ResultCallback(callback);
                // The fetch is sent only when cachedStoreMiss returns null for the two
                // config-admin privileges; a non-null return ends the branch with nothing sent
                // here.
                if (ComposeUtils.cachedStoreMiss(store.connection, kotlin.collections.SetsKt.setOf(new RemotePrivilege[]{
                        RemotePrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN_REMOTE}), listener) == null) {
                    store.fetchStores(environment, connectionId, acquirerId, false,
                            new StoreByAcquirerId(store, acquirerId, environment, listener));
                }
            } else if (storeId != null && TextUtils.isDigitsOnly(storeId) && StringsKt.toLongOrNull(storeId) != null) {
                // The guards make this parse succeed. For example, "0042" gives 42, while "12a"
                // fails isDigitsOnly. Twenty nines pass isDigitsOnly but overflow toLongOrNull, so
                // both of those fall through to the retry branch.
                long parsedId = Long.parseLong(storeId);
                var listener = new ValueCallback(callback);
                // The same privilege gate applies to the by-id lookup.
                if (ComposeUtils.cachedStoreMiss(store.connection, kotlin.collections.SetsKt.setOf(new RemotePrivilege[]{
                        RemotePrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN_REMOTE}), listener) == null) {
                    store.connection.submit(new GetStoreOperation(environment, connectionId, parsedId), listener);
                    // The counter is bumped after the submit, once for each by-id request actually
                    // sent.
                    store.connection.getTimer().increment("cfg_get_store_by_id_pos");
                }
            } else {
                // With neither usable id, the callback gets whatever getRetryOrNull returns from
                // the app state, where null stays null, and no error.
                var last = LocalError_.getRetryOrNull(session.getAppState());
                callback.invoke(last instanceof Object ? (T) last : null, null);
            }
            // All three sub-cases report the id as handled, whatever the lookup later yields.
            return true;
        }

        var code1000 = PriorityTwentyCodes.PriorityTwentyCodesValues.code1000;
        var code1010 = PriorityTwentyCodes.PriorityTwentyCodesValues.code1010;
        var code1100 = PriorityTwentyCodes.PriorityTwentyCodesValues.code1100;
        var code1200 = PriorityTwentyCodes.PriorityTwentyCodesValues.code1200;
        var localSetupCode = PriorityTwentyCodes.PriorityTwentyCodesValues.localSetupCode;
        var indexCode = PriorityTwentyCodes.PriorityTwentyCodesValues.indexCode;
        var storeCode = PriorityTwentyCodes.PriorityTwentyCodesValues.storeCode;
        var derivedCode = PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode110;
        // Failure report: the payload is Pair(origin id, exception), and the callback gets a
        // Boolean saying whether the running task took the failure.
        if (Intrinsics.areEqual(id, derivedCode)) {
            var pair = (Pair) it;
            var origin = (IdPair) pair.getFirst();
            var failure = (Exception) pair.getSecond();
            Boolean result;
            // The origins code4000, code4100, code4200, code2100 and code2000 count as handled
            // without touching the runner. A code5000 origin, or the absence of any runner, yields
            // false.
            if (Intrinsics.areEqual(origin, PriorityTwentyCodes.PriorityTwentyCodesValues.code4000)
                    || Intrinsics.areEqual(origin, PriorityTwentyCodes.PriorityTwentyCodesValues.code4100)
                    || Intrinsics.areEqual(origin, PriorityTwentyCodes.PriorityTwentyCodesValues.code4200)
                    || Intrinsics.areEqual(origin, code2100)
                    || Intrinsics.areEqual(origin, code2000)) {
                result = true;
            } else if (!Intrinsics.areEqual(origin, PriorityTwentyCodes.PriorityTwentyCodesValues.code5000)) {
                var klass = transaction;
                if (klass != null) {
                    var ctx = klass.getModel();
                    // Deployment is APP when the failure maps to a local tier and POS otherwise.
                    Deployment deployment = LocalError_.toTierOrDefault(failure, null, 3).getLocal()
                            ? Deployment.APP : Deployment.POS;
                    // The runner is notified only if its model exists and is not in a final state.
                    // In addition, its task must belong to this connectionId, or the deployment
                    // must be APP, or the failure must be a ServiceException.
                    boolean isDelegated = ctx != null
                            && (Intrinsics.areEqual(ctx.getTask().getUuid(), connectionId)
                            || deployment == Deployment.APP || failure instanceof ServiceException)
                            && !ctx.getState().getFinal();
                    // A null failure is replaced by a fixed placeholder, so the abort event always
                    // carries a reason.
                    Object reason = failure != null ? failure
                            : "__80828B89A78DC5F2F1AF37A9ACAD6DBD8CE00F9C9249D1450784B26E5643C390__";
                    if (isDelegated) {
                        // A runner with a remote key gets an Abortion and any other gets an Abort;
                        // the result becomes whether notifyTask accepted the event.
                        isDelegated = klass.notifyTask(LocalError_.hasRemoteKey(klass)
                                ? new Abortion(deployment, reason)
                                : new Abort(deployment, reason));
                    }
                    // Accepted failures log at level 4 and declined ones at level 5. The message
                    // is built only when the logger accepts that level.
                    var level = isDelegated ? 4 : 5;
                    if (logger != null && logger.isLoggable(level)) {
                        var logThrowableMessage = logger.logThrowableMessage(failure,
                                "__6A35A6546ACDFFB37C3A14E458922164__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                new Object[]{isDelegated ? "__746B9D073EC36837A1616515F737D541__" : "__81C8BC731EFABE8D6A25D7EC17AC0861__",
                                        klass, reason, deployment});
                        // A LogMessage result is logged as a record, and any other non-null value
                        // is logged as it is; a null result logs nothing.
                        if (logThrowableMessage instanceof LogMessage)
                            logger.logRecord(level, (LogMessage) logThrowableMessage, logger.getPrefix());
                        else if (logThrowableMessage != null)
                            logger.logValue(level, logThrowableMessage, logger.getPrefix());
                    }
                    result = isDelegated;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            // The verdict travels as the callback value, while the method itself returns true for
            // every failure report.
            callback.invoke((T) result, null);
            return true;
        }

        Tier tier;
        Object mode;
        // Login requests: code1010 targets the remote tier and code1000 the local one. A locked
        // auth state turns the action into UNLOCK.
        if (Intrinsics.areEqual(id, code1010)) {
            tier = Tier.REMOTE;
            mode = session.getAuthState().isLocked() ? Action.UNLOCK : Action.LOGIN;
        } else if (Intrinsics.areEqual(id, code1000)) {
            tier = Tier.LOCAL;
            mode = session.getAuthState().isLocked() ? Action.UNLOCK : Action.LOGIN;
        } else if (Intrinsics.areEqual(id, code1100)) {
            // Credential delivery for the running login task. The callback always gets a null
            // value, plus an error naming the id when nothing was delivered.
            var klass = transaction;
            boolean isDelegated;
            if (klass != null) {
                if (exception != null) {
                    var tier2 = LocalError_.toTierOrDefault(exception, null, 3);
                    // A failure without error code 900 on a non-remote tier becomes a login error
                    // result. Otherwise the runner is aborted, as APP for local tiers and as POS
                    // for others.
                    FlowAction it4 = !LocalError_.hasErrorCode(900, exception) && tier2 != Tier.REMOTE ?
                            new LoginEvent.ErrorResult(tier2, exception) :
                            new Abortion(tier2.getLocal() ? Deployment.APP : Deployment.POS, exception);
                    isDelegated = klass.notifyTask(it4);
                } else {
                    var ctx = klass.getModel();
                    // Credentials are delivered only to a runner whose task id matches this
                    // connectionId.
                    if (ctx != null && Intrinsics.areEqual(ctx.getTask().getUuid(), connectionId)) {
                        var credentials = (Credentials) it;
                        // The event follows what the model accepts: CharsProblem takes the full
                        // credential set and Message2 takes just the pin. A model that accepts
                        // neither gets nothing, and the result is false.
                        if (ctx.accepts(Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class))) {
                            // Each array is copied before Lifecycle.clear is called on credentials
                            // below, so the event does not share arrays with the credentials
                            // object. The pin copy is then turned into a String.
                            char[] rawUsername = credentials.password;
                            char[] username = rawUsername != null
                                    ? Arrays.copyOf(rawUsername, rawUsername.length) : null;
                            String keyName = credentials.alias;
                            byte[] rawPassword = credentials.keyBytes;
                            byte[] password = rawPassword != null
                                    ? Arrays.copyOf(rawPassword, rawPassword.length) : null;
                            char[] rawPin = credentials.pinCode;
                            char[] pinCopy = rawPin != null ? Arrays.copyOf(rawPin, rawPin.length) : null;
                            String pin = pinCopy != null ? new String(pinCopy) : null;
                            isDelegated = klass.notifyTask(new Problem.CharsProblem(username, password, keyName, pin));
                        } else if (ctx.accepts(Reflection.getOrCreateKotlinClass(Problem.Message2.class))) {
                            char[] rawPin = credentials.pinCode;
                            char[] pinCopy = rawPin != null ? Arrays.copyOf(rawPin, rawPin.length) : null;
                            String pin = pinCopy != null ? new String(pinCopy) : null;
                            isDelegated = klass.notifyTask(new Problem.Message2(pin));
                        } else {
                            isDelegated = false;
                        }
                        // This runs whether or not a matching event type was found, but only when
                        // the connection matched.
                        Lifecycle.clear(credentials, null, null, 3);
                    } else {
                        isDelegated = false;
                    }
                }
            } else {
                isDelegated = false;
            }
            UnsupportedOperationException uoe = isDelegated ? null
                    : new UnsupportedOperationException("__E1D235DEAA23C14FECD70C77C4157F45__: " + id);
            callback.invoke(null, uoe);
            return isDelegated;
        } else if (Intrinsics.areEqual(id, code1200)) {
            // Setup requests: code1200 targets the remote tier and localSetupCode the local one.
            // An active store makes the operation an UPDATE instead of an INSTALL.
            tier = Tier.REMOTE;
            mode = store.isActive() ? Operation.UPDATE : Operation.INSTALL;
        } else if (Intrinsics.areEqual(id, localSetupCode)) {
            tier = Tier.LOCAL;
            mode = store.isActive() ? Operation.UPDATE : Operation.INSTALL;
        } else {
            // Any id not matched so far is unknown and returns false without invoking the
            // callback.
            if (!Intrinsics.areEqual(id, indexCode) && !Intrinsics.areEqual(id, storeCode)) {
                return false;
            }
            var klass = transaction;
            boolean isDelegated;
            if (klass != null) {
                if (exception != null) {
                    var tier2 = LocalError_.toTierOrDefault(exception, null, 3);
                    // The split matches the credential path: a failure without code 900 outside
                    // the remote tier becomes an SDK request event, and any other failure aborts
                    // the runner.
                    FlowAction it4 = !LocalError_.hasErrorCode(900, exception) && tier2 != Tier.REMOTE ?
                            new SessionEvent.SdkRequestEvent(exception, tier2, null, 4) :
                            new Abort(tier2.getLocal() ? Deployment.APP : Deployment.POS, exception);
                    isDelegated = klass.notifyTask(it4);
                } else {
                    var ctx = klass.getModel();
                    var hostId = ctx != null ? ctx.getTask().getUuid() : null;
                    // The match here is on connectionId.uuid. A null connectionId therefore
                    // matches only a runner without a model, or one whose task uuid is null.
                    if (!Intrinsics.areEqual(connectionId != null ? connectionId.uuid : null,
                            hostId)) {
                        isDelegated = false;
                    } else {
                        FlowAction it3;
                        if (Intrinsics.areEqual(id, storeCode)) {
                            // A TerminalInfo payload is forwarded as a stored record. Any other
                            // payload is cast to ConnectionId, and its version is sent in a
                            // connect event.
                            it3 = it instanceof TerminalInfo ?
                                    new Outcome.Navigation.Stored((Record) it) :
                                    new SessionEvent.ConnectEvent(((ConnectionId) it).version);
                        } else {
                            // A non-Integer index payload, null included, becomes index 0.
                            Integer index = it instanceof Integer ? (Integer) it : null;
                            it3 = new Outcome.Indexed(index != null ? index : 0);
                        }
                        isDelegated = klass.notifyTask(it3);
                    }
                }
            } else {
                isDelegated = false;
            }
            UnsupportedOperationException e = isDelegated ? null
                    : new UnsupportedOperationException("__E1D235DEAA23C14FECD70C77C4157F45__: " + id);
            callback.invoke(null, e);
            return isDelegated;
        }

        Pair<String, Integer> preflight;
        // Preflight for login and setup, checked in this order: a carried exception is passed
        // straight to the callback. Then come app-switch configuration, app-switch enablement,
        // authentication for setup operations, and finally privileges.
        if (exception != null) {
            callback.invoke(null, exception);
            return null;
        } else if (session.getCallback().getSwitchConfig() == null) {
            preflight = new Pair<>("app switch not configured", 590);
        } else if (!session.getSettings().isEnabled()) {
            preflight = new Pair<>("app switch disabled", 591);
        } else if (mode instanceof Operation && !session.isAuthenticated()) {
            preflight = new Pair<>("tillwave not authenticated: "
                    + session.getState(), 40);
        } else {
            // Privileges come from the mode, filtered to the remote tier; a non-null result goes
            // to the callback as the error and the request is refused.
            var someError = ComposeUtils.checkPrivilegesCollection(session,
                    LocalError_.filterByTier(((PrivilegeHolder) mode),
                            Tier.REMOTE), null, 30, AlwaysTrueFunction.instance);
            if (someError == null) {
                preflight = new Pair<>(null, 0);
            } else {
                callback.invoke(null, someError);
                return null;
            }
        }

        var msg = preflight.getFirst();
        var code = preflight.getSecond().intValue();
        // A preflight message becomes an AppError in the APP category carrying the matching code,
        // for example 591 when the switch is disabled, and the request is refused with null.
        if (msg != null) {
            var error = new AppError(LocalError_.getTextValue(connectionId),
                    null, FailureCategory.APP, 110,
                    code, 0, null,
                    msg, null, Deployment.POS,
                    null, null, 13794);
            callback.invoke(null, error);
            return null;
        }

        // The payload list holds the locale at 0, the debug flag at 1, the timeout as a Long at 2,
        // and at 3 either a transaction id String for setup or a force flag for login. Non-Locale
        // and non-Long values at 0 and 2 become null.
        var conf = (List<?>) it;
        var language = conf.get(0);
        var locale = language instanceof Locale ? ((Locale) language) : null;
        boolean debug = (Boolean) conf.get(1);
        var timeoutMs = conf.get(2);
        var timeout = timeoutMs instanceof Long ? ((Long) timeoutMs) : null;
        var receipt = conf.get(3);
        // shouldFallBack holds when the environment status is above versionRange, and allowAny
        // when it is at or above versionRangeAlt. Both seed boxes handed to the flow handler.
        var version = environment.requireDetails().status;
        var shouldFallBack = version.compareTo(ConnectConstants.versionRange) > 0;
        var allowAny = version.compareTo(ConnectConstants.versionRangeAlt) >= 0;
        if (mode instanceof Operation) {
            // Local-tier setups always allow payment; remote ones need a client protocol of at
            // least type4.
            var allowPay = tier == Tier.LOCAL
                    || client.protocol.compareTo(ConnectConstants.type4) >= 0;
            var transactionId = receipt instanceof String ? ((String) receipt) : null;
            var op = ((Operation) mode);
            var callDetails = new FlowRequestContext(op, transactionId, tier, locale);
            var workflow = new ForwardingEventHandler((Function2) callback);
            var task = new ConfigStepWrapper(0, workflow);
            // The Ref boxes are mutable holders shared with the handler, and listenerVar starts
            // empty.
            var listenerVar = new Ref.ObjectRef<Transaction2.State>();
            var sessionFlag = new Ref.BooleanRef();
            sessionFlag.element = shouldFallBack;
            var showNotice = new Ref.BooleanRef();
            showNotice.element = allowAny;
            // Tokens persist only for non-local tiers.
            var tokenPersistence = !tier.getLocal();
            var app = session.getAppState();
            var sessions = app.getValue();
            var info = environment.requireInfo();
            // The session is created for POS with this request's connection, tier, payment flag,
            // timeout, context and task wrapper. The result is passed with the store to
            // Registry.create.
            var listener = Registry.create(sessions.store,
                    sessions.create(app, null, info, Deployment.POS,
                            connectionId, tier, allowPay, timeout, callDetails, task, null, null, null, null));
            var request = new SessionHandle(callDetails, listener);
            var handler =
                    new FlowStateHandler(listenerVar, showNotice, resultCallback,
                            sessionFlag, debug, tokenPersistence, this, tier);
            // Attaching the handler as the SDK listener yields a reference whose permission
            // decides whether the task becomes the tracked runner.
            var ref = request.task.listenerFor(Deployment.SDK, handler);
            // Any earlier runner reference is overwritten here, with null when permission is
            // refused, and the return value reports which of the two happened.
            transaction = ref.isPermitted(null) ? task : null;
            return transaction != null;

        } else if (mode instanceof Action) {
            var force = (Boolean) receipt;
            // Unless force is true, an already authenticated session short-circuits: the callback
            // gets false and the request counts as handled with no runner started.
            if ((force != null ? !force : true) && session.isAuthenticated()) {
                callback.invoke((T) Boolean.FALSE, null);
                return true;
            }
            var action = (Action) mode;
            var callDetails = new LocaleFlowContext(action, locale);
            var workflow = new BooleanCallbackAdapter((Function2) callback);
            var task = new ConfigStepWrapper(1, workflow);
            // A password session is created up front and passed to the handler as the token
            // provider.
            var tokenProvider = session.createSession(AuthMethod.PASSWORD);
            var listenerVar = new Ref.ObjectRef<payment.flow.Transaction2.TransactionState2>();
            var sessionFlag = new Ref.BooleanRef();
            sessionFlag.element = shouldFallBack;
            var showNotice = new Ref.BooleanRef();
            showNotice.element = allowAny;
            var tokenPersistence = !tier.getLocal();
            var request = session.getAuthState();
            // The login machine comes from the auth state's holder for POS, like the setup path
            // but without the payment flag or the store registry.
            var state = request.getHolder().create(request, environment.requireInfo(),
                    Deployment.POS, connectionId, tier, timeout, callDetails, task);
            var handler =
                    new LoginFlowHandler(listenerVar, showNotice, resultCallback, sessionFlag, debug,
                            tokenPersistence, state, tokenProvider,
                            request, this, tier);
            var ref = state.machine.listenerFor(Deployment.SDK, handler);
            // As with setup, the task is tracked only when the SDK listener is permitted.
            transaction = ref.isPermitted(null) ? task : null;
            return transaction != null;
        }
        return null;
    }
}
