/*
 * Routes a launch intent into the payment SDK and then closes the activity. On a fresh create, the
 * activity resolves the session for its deployment mode and takes the CLOUD or POS_LINK branch.
 * Each branch checks the intent extras and either starts the requested work or reports an AppError
 * through a CallbackIntentHandler. CLOUD answers app-id queries and pending-transaction requests
 * through PendingTransactionManager. POS_LINK turns a PAYMENT intent into a card payment session
 * through TransactionCacheManager. onCreate, onStart and onResume each call finish unless the
 * activity is already finishing, while onNewIntent, onRestart and onConfigurationChanged only
 * record a timestamped event line in the ActivityLifecycleLogger.
 */
package app.intent;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import app.core.ActivityHolder;

import app.device.check.ActivityLifecycleLogger;
import app.device.check.SdkHost;

import app.font.FontUtils;

import app.helpers.ComposeUtils;

import app.log.RichLogMessage;
import app.log.RichLogger;

import app.parser.ResponseMappers;

import app.payment2.CurrencyParser;
import app.payment2.Deployment;
import app.payment2.Session;

import app.payment3.Money;
import app.payment3.TransactionRecord;

import app.callback.PaymentType;

import app.error.AppError;

import app.context.ClientInfo;
import app.context.SessionRegistry;
import app.context.SdkContextImpl;

import kotlin.jvm.internal.Ref;

import id.RemotePrivilege;


import j.ConcatKt;

import log.LogMessage;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import transaction.CardStateFilter;
import transaction.CardStateHandler;
import transaction.CallbackIntentHandler;
import transaction.TimeoutTriggerFunction;
import transaction.PendingTransactionManager;
import transaction.TimeoutTriggerFunction;
import transaction.RequestOptions;
import transaction.TransactionCacheManager;
import transaction.TransactionDataProvider;
import transaction.TransactionManager;
import transaction.TransactionSession;


import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

/**
 * Subclasses supply only the Deployment through the constructor. Every lifecycle override and
 * toString is final, so a subclass cannot alter the routing or the event logging done here.
 */
public abstract class IntentRouterActivity extends androidx.appcompat.app.AppCompatActivity implements SdkHost {
    /**
     * Picks the routing branch in onCreate and is passed to SessionRegistry.resolveSession in
     * every callback, so it must be set before any lifecycle call, which the constructor
     * guarantees.
     */
    public final Deployment mode;

    /**
     * Nothing checks the value passed in; a deployment other than CLOUD or POS_LINK reaches the
     * default branch of onCreate, which only logs.
     */
    public IntentRouterActivity(Deployment deployment) {
        this.mode = deployment;
    }

    /**
     * Routes the launch intent only on a fresh creation, then finishes whatever the outcome. That
     * includes the cases where no session, no TransactionManager or no intent is available, in
     * which nothing is routed or reported.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated from saved state. Routing is
        // skipped then, which keeps a recreated instance from handling the same intent again, and
        // control goes straight to finish.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null) {
                SdkContextImpl sdkContext = SessionRegistry.INSTANCE.resolveSession(this, mode, true, false);
                TransactionManager transactionManager = null;
                if (sdkContext != null) {
                    // Without a session or capture settings, both nested ifs fail and nothing is
                    // logged or reported; only the finish call below runs.
                    transactionManager = sdkContext.getCaptureSettings();
                }
                if (transactionManager != null) {
                    Deployment deployment = mode;
                    ActivityHolder appContextRef = transactionManager.app.getPermissions().appContextRef;
                    RichLogger txnCache = transactionManager.txnCache;
                    // Debug trace of the app context and the manager, written only when level 3 is
                    // loggable. The message type decides between write and writeFormatted, and a
                    // null message is dropped.
                    if (txnCache != null && txnCache.isLoggable(3)) {
                        LogMessage message = txnCache.format(new Object[]{appContextRef, transactionManager},
                                "__7516CFB51726F23A27BBE94F49EBD642EC8C7EC8300A03AA20077232A4D3616C50054E5A6928979EF1AF1D68524C7D2F4C2225C0B914600910C7D070F3C72971__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                        if (message instanceof RichLogMessage) {
                            txnCache.write(3, message, txnCache.getTag());
                        } else if (message != null) {
                            txnCache.writeFormatted(3, message, txnCache.getTag());
                        }
                    }
                    // Every outcome of the two routed branches reaches this handler, either
                    // directly or wrapped in a TimeoutTriggerFunction; the default branch never
                    // uses it.
                    CallbackIntentHandler callbackHandler = new CallbackIntentHandler(transactionManager, intent, deployment);
                    // Logged in place of the referrer whenever resolveReferrer returns null.
                    Object unknownReferrer = "unknown referrer";
                    // Starts at 0 and changes only on the CLOUD PENDING path: to -1 for the
                    // literal extra "0", or to a parsed value that is not negative.
                    long switchBackTimeout = 0L;
                    switch (deployment) {
                        case CLOUD: {
                            // CLOUD handles two kinds of intent: the APP_ID action, answered at
                            // once with the session's app id, and every other action, which goes
                            // down the pending-request path after this if block.
                            boolean isAppIdAction = kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "io.renbeza.action.APP_ID");
                            int errorMask = 49;
                            if (isAppIdAction) {
                                PendingTransactionManager pendingManager = transactionManager.txnRecords.getValue();
                                // The session lock's app id is the reference the appId extra is
                                // compared with. For APP_ID it is also the value returned on
                                // success.
                                String clientKeyId = pendingManager.sdk.getSessionLock().getAppId();
                                String appIdParam = ResponseMappers.getIntentParam(intent, "appId");
                                String appId;
                                // Only an absent extra falls back to the session app id. A
                                // whitespace-only extra trims to an empty string, which is not
                                // null and so counts as a mismatch against a non-empty session id.
                                if (appIdParam == null || (appId = StringsKt.trim(appIdParam).toString()) == null) {
                                    appId = clientKeyId;
                                }
                                int level;
                                // Example: an extra "abc" with session id "xyz", or any non-null
                                // extra while the session id is null, raises the log level from 3
                                // to 6 and replaces appId for the log. A matching or absent extra
                                // keeps level 3.
                                if (appId != null && !kotlin.jvm.internal.Intrinsics.areEqual(appId, clientKeyId)) {
                                    appId = androidx.activity.f_2.b(appId, " != ", clientKeyId);
                                    level = 6;
                                } else {
                                    level = 3;
                                }
                                RichLogger app = pendingManager.app;
                                Object[] args = new Object[4];
                                Deployment cloud = Deployment.CLOUD;
                                args[0] = cloud;
                                args[1] = intent;
                                Uri referrer = pendingManager.sdk.getPermissions().resolveReferrer(intent);
                                args[2] = referrer != null ? referrer : unknownReferrer;
                                args[3] = appId;
                                app.log(level,
                                        "__EA6A8DC0A3A0E5CE3A5850612342E364A71766F0FCA2C7DA1DC4FC3B04B6AE76E53F8A0692F5A17933C13D0F3F28A2B3__%s__E20BD607EC31FAB13DA5C06E8D91C2FB__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                        args);
                                String failure;
                                int errorType;
                                int defaultsMask;
                                int errorCode;
                                if (!kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "io.renbeza.action.APP_ID")) {
                                    failure = ConcatKt.concat("!", intent.getAction());
                                    errorType = 0;
                                    defaultsMask = 49;
                                    errorCode = 7000;
                                } else {
                                    // The first failing check wins, in the order missing callback
                                    // config (580), cloud switch disabled (581), unauthenticated
                                    // SDK (40). A null message with code 0 means all checks
                                    // passed.
                                    kotlin.Pair check;
                                    if (pendingManager.sdk.getCallback().getConfig() == null) {
                                        check = new kotlin.Pair<>("cloud switch not configured", 580);
                                    } else if (!pendingManager.sdk.getSettings().isCloudSwitchEnabled()) {
                                        check = new kotlin.Pair<>("cloud switch disabled", 581);
                                    } else if (!pendingManager.sdk.hasPermissions()) {
                                        check = new kotlin.Pair<>("renbeza not authenticated: " + pendingManager.sdk.getState(), 40);
                                    } else {
                                        check = new kotlin.Pair<>(null, 0);
                                    }
                                    // The untyped Pair is unpacked by cast. The message decides
                                    // the branch, and the code is used only when the message is
                                    // non-null.
                                    failure = (String) check.getFirst();
                                    errorCode = ((Number) check.getSecond()).intValue();
                                    if (failure == null) {
                                        // With all checks passed, a missing GET_TRANSACTIONS
                                        // privilege is reported as its own AppError. Otherwise the
                                        // app id is returned, with success false and no error when
                                        // the session has no app id.
                                        AppError privilegeError = ComposeUtils.checkPrivilegeForId(pendingManager.sdk, RemotePrivilege.GET_TRANSACTIONS, cloud);
                                        if (privilegeError != null) {
                                            callbackHandler.invoke(Boolean.FALSE, null, privilegeError);
                                        } else {
                                            callbackHandler.invoke(clientKeyId != null, clientKeyId, null);
                                        }
                                        // Leaves the whole switch, skipping the error path below,
                                        // and falls through to finish.
                                        break;
                                    }
                                    // Check failures use error type 110 and mask 48, unlike the
                                    // type 0 and masks 49 or 17 used on the pending-request path.
                                    errorType = 110;
                                    defaultsMask = 48;
                                }
                                // An APP_ID query has no request UUID, so null is passed. The
                                // error is logged at level 6 with its cause and then sent to the
                                // handler as a failed result.
                                AppError error = PendingTransactionManager.createErrorTransactionDefaults(pendingManager, errorType, errorCode, failure, cloud, null, defaultsMask);
                                pendingManager.logger.logErrorWithCause(6, error.cause,
                                        "__5F3FF918853844BB5D4B7ED29657A1F802B97BA55BFC5A2E5EBF721DB1B25D69__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                        error, intent, cloud);
                                callbackHandler.invoke(Boolean.FALSE, null, error);
                                break;
                            }
                            // For actions other than APP_ID, both the pending call and any
                            // validation error reach callbackHandler through this wrapper rather
                            // than directly.
                            TimeoutTriggerFunction cloudDispatcher = new TimeoutTriggerFunction(callbackHandler);
                            PendingTransactionManager pendingManager = transactionManager.txnRecords.getValue();
                            // Read raw for the log below; it is trimmed only for UUID parsing.
                            String requestId = ResponseMappers.getIntentParam(intent, "requestId");
                            String clientKeyId = pendingManager.sdk.getSessionLock().getAppId();
                            String appIdParam = ResponseMappers.getIntentParam(intent, "appId");
                            String appId;
                            if (appIdParam == null || (appId = StringsKt.trim(appIdParam).toString()) == null) {
                                appId = clientKeyId;
                            }
                            int level;
                            if (appId != null && !kotlin.jvm.internal.Intrinsics.areEqual(appId, clientKeyId)) {
                                appId = androidx.activity.f_2.b(appId, " != ", clientKeyId);
                                level = 6;
                            } else {
                                level = 3;
                            }
                            RichLogger app = pendingManager.app;
                            // Same app-id comparison as on the APP_ID path, but this log has five
                            // arguments. The requestId, or the text "no request id" when absent,
                            // sits before the app id.
                            Object[] args = new Object[5];
                            Deployment cloud = Deployment.CLOUD;
                            args[0] = cloud;
                            args[1] = intent;
                            Uri referrer = pendingManager.sdk.getPermissions().resolveReferrer(intent);
                            args[2] = referrer != null ? referrer : unknownReferrer;
                            args[3] = requestId == null ? "no request id" : requestId;
                            args[4] = appId;
                            app.log(level,
                                    "__EA6A8DC0A3A0E5CE3A5850612342E364A71766F0FCA2C7DA1DC4FC3B04B6AE76E53F8A0692F5A17933C13D0F3F28A2B3__%s__1C004D06630578E7349964CCCCDCFDBA__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                    args);
                            UUID uuid;
                            // The trimmed requestId is parsed. Any throw, such as the
                            // IllegalArgumentException UUID.fromString raises for a malformed
                            // string, leaves uuid null instead of escaping onCreate.
                            if (requestId != null) {
                                try {
                                    uuid = UUID.fromString(StringsKt.trim(requestId).toString());
                                } catch (Throwable e) {
                                    // malformed request id
                                    uuid = null;
                                }
                            } else {
                                uuid = null;
                            }
                            String failure;
                            int errorCode;
                            // A requestId that is present but not a UUID is rejected with 7030
                            // before the action is looked at. An absent requestId, or one for
                            // which StringsKt.Q holds, goes on with a null uuid. This failure keeps
                            // errorMask at its starting 49, while the 7081 and 7000 failures lower
                            // it to 17.
                            if (requestId != null && !StringsKt.isBlank(requestId) && uuid == null) {
                                failure = ConcatKt.concat("!", requestId);
                                errorCode = 7030;
                                uuid = null;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "io.renbeza.action.PENDING")) {
                                String timeoutParam = ResponseMappers.getIntentParam(intent, "switchBackTimeout");
                                Long timeout;
                                if (timeoutParam == null) {
                                    timeout = null;
                                    // Each successful PENDING call hands the possibly null uuid,
                                    // the mapped timeout and the dispatcher to handlePending. It
                                    // then breaks out of the switch without reporting anything
                                    // from here.
                                    pendingManager.handlePending(uuid, Deployment.CLOUD, null, null, timeout, cloudDispatcher);
                                    break;
                                }
                                if (kotlin.jvm.internal.Intrinsics.areEqual(timeoutParam, "0")) {
                                    switchBackTimeout = -1L;
                                    timeout = switchBackTimeout;
                                    pendingManager.handlePending(uuid, Deployment.CLOUD, null, null, timeout, cloudDispatcher);
                                    break;
                                }
                                Long parsed = null;
                                try {
                                    // Radix 10 is valid, so checkRadix does not throw. Text such
                                    // as "abc", or a number beyond the long range, throws
                                    // NumberFormatException and is caught, leaving parsed null.
                                    kotlin.text.CharsKt.checkRadix(10);
                                    parsed = Long.parseLong(timeoutParam, 10);
                                } catch (Throwable e) {
                                    // not a number
                                }
                                if (parsed != null) {
                                    long longValue = parsed;
                                    // A negative value is ignored and switchBackTimeout keeps its
                                    // starting 0: "-5" yields 0, while "1500" yields 1500.
                                    if (longValue >= 0L) {
                                        switchBackTimeout = longValue;
                                    }
                                    timeout = switchBackTimeout;
                                    pendingManager.handlePending(uuid, Deployment.CLOUD, null, null, timeout, cloudDispatcher);
                                    break;
                                }
                                failure = ConcatKt.concat("!switchBackTimeout: ", timeoutParam);
                                cloud = Deployment.CLOUD;
                                errorMask = 17;
                                errorCode = 7081;
                            } else {
                                failure = ConcatKt.concat("!", intent.getAction());
                                errorMask = 17;
                                errorCode = 7000;
                            }
                            // Pending-request failures use error type 0. The uuid is null for a
                            // malformed requestId, but in the 7000 case it is the parsed UUID
                            // whenever the requestId was valid.
                            AppError error = PendingTransactionManager.createErrorTransactionDefaults(pendingManager, 0, errorCode, failure, cloud, uuid, errorMask);
                            pendingManager.logger.logErrorWithCause(6, error.cause,
                                    "__5F3FF918853844BB5D4B7ED29657A1F802B97BA55BFC5A2E5EBF721DB1B25D69__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                    error, intent, Deployment.CLOUD);
                            // The error goes through the timeout wrapper with a null result, the
                            // same object the successful pending call receives.
                            cloudDispatcher.onResult(null, error);
                            break;
                        }
                        // POS_LINK accepts only the PAYMENT action and turns its extras into a
                        // card payment session. Every failure becomes one AppError that is logged
                        // and reported at the end of this case.
                        case POS_LINK: {
                            TimeoutTriggerFunction reportDispatcher = new TimeoutTriggerFunction(callbackHandler);
                            // In this branch the cache manager's sdk supplies settings and
                            // privileges, its cache holds tokens already seen, and its storage
                            // receives the logs.
                            TransactionCacheManager cacheManager = transactionManager.pinRecords.getValue();
                            String clientKeyId = cacheManager.sdk.getSessionLock().getAppId();
                            String appIdParam = ResponseMappers.getIntentParam(intent, "appId");
                            String appId;
                            if (appIdParam == null || (appId = StringsKt.trim(appIdParam).toString()) == null) {
                                appId = clientKeyId;
                            }
                            int level;
                            if (appId != null && !kotlin.jvm.internal.Intrinsics.areEqual(appId, clientKeyId)) {
                                appId = androidx.activity.f_2.b(appId, " != ", clientKeyId);
                                level = 6;
                            } else {
                                level = 3;
                            }
                            RichLogger app = cacheManager.app;
                            Object[] args = new Object[4];
                            args[0] = deployment;
                            args[1] = intent;
                            Uri referrer = cacheManager.sdk.getPermissions().resolveReferrer(intent);
                            args[2] = referrer != null ? referrer : unknownReferrer;
                            args[3] = appId;
                            app.log(level,
                                    "__EA6A8DC0A3A0E5CE3A5850612342E3643D5E1B9B5CEE2B049B0BE12F5C160C8A__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                    args);
                            // Gate checks run in order: missing callback config (570), deep link
                            // disabled (571), unauthenticated SDK (40), missing PURCHASE_POS_LINK
                            // privilege (573). The first failure decides the code, and extras are
                            // only checked once all pass.
                            kotlin.Pair check;
                            if (cacheManager.sdk.getCallback().getConfig() == null) {
                                check = new kotlin.Pair<>("deep link not configured", 570);
                            } else if (!cacheManager.sdk.getSettings().getDeepLinkEnabled()) {
                                check = new kotlin.Pair<>("deep link disabled", 571);
                            } else if (!cacheManager.sdk.hasPermissions()) {
                                check = new kotlin.Pair<>("renbeza not authenticated: " + cacheManager.sdk.getState(), 40);
                            } else if (!cacheManager.sdk.contains(RemotePrivilege.PURCHASE_POS_LINK)) {
                                check = new kotlin.Pair<>("deep link not supported", 573);
                            } else {
                                check = new kotlin.Pair<>(null, 0);
                            }
                            String failure = (String) check.getFirst();
                            int failureCode = ((Number) check.getSecond()).intValue();
                            AppError error;
                            if (failure != null) {
                                // Gate failures are built with type 110, unlike the 15000 used
                                // below for failures in the intent extras.
                                error = TransactionCacheManager.newTransaction(110, failureCode, failure, deployment);
                            } else {
                                TransactionManager sessionManager = cacheManager.sdk.getCaptureSettings();
                                String action = intent.getAction();
                                int errorCode;
                                String reason;
                                // Each extras failure sets reason and errorCode, then either runs
                                // to the end of this block or leaves it with break validation;
                                // both reach the 15000 error below. Only a started payment leaves
                                // by the plain break, which exits the whole switch and reports
                                // nothing here.
                                validation: {
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(action, "io.renbeza.action.PAYMENT")) {
                                        PaymentType paymentType = PaymentType.PAYMENT;
                                        String amount = ResponseMappers.getIntentParam(intent, "amount");
                                        // Amount problems use 7550 (missing), 7551 (unparseable)
                                        // and 7552 (negative). Currency uses 7560 and 7561, the
                                        // reference 7571, the timeout 7581 and the token 7590,
                                        // while a wrong action gives 7500.
                                        if (amount == null) {
                                            errorCode = 7550;
                                            reason = "!amount";
                                        } else {
                                            Object currencyCode = ResponseMappers.getIntentParam(intent, "currency");
                                            // Without a currency extra, the current session's
                                            // currency is used, read by casting the session to
                                            // TransactionRecord. No session, or no currency on it,
                                            // fails with 7560.
                                            if (currencyCode == null) {
                                                Session currentSession = cacheManager.sdk.getAppState().getSession();
                                                if (currentSession != null) {
                                                    currencyCode = ((TransactionRecord) currentSession).currency;
                                                } else {
                                                    currencyCode = null;
                                                }
                                                if (currencyCode == null) {
                                                    errorCode = 7560;
                                                    reason = "!currency";
                                                    break validation;
                                                }
                                            }
                                            // A currency code that cannot be resolved gives null
                                            // and 7561. The amount is parsed only after that,
                                            // because Money.MoneyFactory.parse needs the currency.
                                            Currency currency = CurrencyParser.toCurrency(currencyCode, null);
                                            if (currency == null) {
                                                reason = "!currency: " + currencyCode;
                                                errorCode = 7561;
                                            } else {
                                                Money money = Money.MoneyFactory.parse(currency, amount);
                                                if (money == null) {
                                                    reason = ConcatKt.concat("!amount: ", amount);
                                                    errorCode = 7551;
                                                } else if (money.value < 0L) {
                                                    reason = androidx.activity.f_2.b("!amount: ", amount, " < 0");
                                                    errorCode = 7552;
                                                } else {
                                                    String posReferenceNumber = ResponseMappers.getIntentParam(intent, "posReferenceNumber");
                                                    // An absent reference passes, as does one of up to
                                                    // 32 characters. One of 33 or more fails with 7571.
                                                    if (posReferenceNumber == null || posReferenceNumber.length() <= 32) {
                                                        String timeoutParam = ResponseMappers.getIntentParam(intent, "switchBackTimeout");
                                                        Long timeout;
                                                        // The timeout mapping differs from the CLOUD branch:
                                                        // absent gives 0, the exact text "0" gives null, a
                                                        // negative number gives 0 and any other number
                                                        // passes as is. Text that is not a number fails with
                                                        // 7581.
                                                        if (timeoutParam == null) {
                                                            timeout = 0L;
                                                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(timeoutParam, "0")) {
                                                            timeout = null;
                                                        } else {
                                                            Long parsed = null;
                                                            try {
                                                                kotlin.text.CharsKt.checkRadix(10);
                                                                parsed = Long.parseLong(timeoutParam, 10);
                                                            } catch (Throwable e) {
                                                                // not a number
                                                            }
                                                            if (parsed == null) {
                                                                reason = ConcatKt.concat("!switchBackTimeout: ", timeoutParam);
                                                                errorCode = 7581;
                                                                break validation;
                                                            }
                                                            long longValue = parsed;
                                                            timeout = longValue < 0L ? 0L : longValue;
                                                        }
                                                        String localeTag = ResponseMappers.getIntentParam(intent, "locale");
                                                        // Locale.forLanguageTag does not throw on an
                                                        // ill-formed tag, so any locale extra is accepted.
                                                        // An absent extra leaves locale null.
                                                        Locale locale = localeTag != null ? Locale.forLanguageTag(localeTag)
                                                                : null;
                                                        // One holder is shared by RequestOptions and
                                                        // CardStateFilter below, so both see the receipt
                                                        // target chosen here, including the email fallback.
                                                        Ref.ObjectRef<String> receiptRef = new Ref.ObjectRef<>();
                                                        String receiptParam = ResponseMappers.getIntentParam(intent, "receipt");
                                                        String receipt;
                                                        if (receiptParam != null) {
                                                            receipt = StringsKt.trim(receiptParam).toString();
                                                        } else {
                                                            receipt = null;
                                                        }
                                                        receiptRef.element = receipt;
                                                        // fall back to the e-mail extra when no receipt target is given
                                                        if (receipt == null || StringsKt.isBlank(receipt)) {
                                                            // The email value is trimmed too. A blank receipt
                                                            // with no email extra leaves the target null.
                                                            String email = ResponseMappers.getIntentParam(intent, "email");
                                                            receiptRef.element = email != null ? StringsKt.trim(email).toString() : null;
                                                        }
                                                        String tokenParam = ResponseMappers.getIntentParam(intent, "token");
                                                        String token;
                                                        if (tokenParam != null) {
                                                            token = StringsKt.trim(tokenParam).toString();
                                                        } else {
                                                            token = null;
                                                        }
                                                        // The token is looked up only when one is given and
                                                        // StringsKt.Q does not hold for it. Without a token, no
                                                        // replay check is made. A cached value of 0 lets the
                                                        // payment start. Any other value is logged with the
                                                        // milliseconds since it was stored and fails with
                                                        // 7590.
                                                        long seenAt;
                                                        // a token already in the cache has been used before
                                                        if (token == null || StringsKt.isBlank(token)
                                                                || (seenAt = ((Number) cacheManager.cache.put(token, null).getFirst())
                                                                .longValue()) == 0L) {
                                                            // The dispatcher and the cache manager go into
                                                            // CardStateFilter along with the shared receipt
                                                            // holder, so nothing is reported from this method on
                                                            // the success path.
                                                            RequestOptions requestOptions = new RequestOptions(paymentType, locale, posReferenceNumber, receiptRef);
                                                            TransactionDataProvider dataProvider = new TransactionDataProvider(new CardStateFilter(receiptRef, sessionManager, requestOptions, reportDispatcher,
                                                                    cacheManager));
                                                            // The process is created with the callback settings
                                                            // passed through withEntity(POS_LINK), the parsed
                                                            // money and the mapped timeout.
                                                            TransactionSession txnSession = sessionManager.createProcess(cacheManager.sdk.getCallback().getSettings().withEntity(Deployment.POS_LINK), deployment,
                                                                    null, money, timeout, requestOptions, dataProvider, null);
                                                            Deployment sdkDeployment = Deployment.SDK;
                                                            CardStateHandler stateHandler = new CardStateHandler(dataProvider, money, cacheManager);
                                                            // The handler is registered for the SDK deployment.
                                                            // The provider becomes cacheManager.current only
                                                            // when start returns true; when it returns false
                                                            // nothing more happens here.
                                                            if (txnSession.stateHolder.listenerFor(sdkDeployment, stateHandler).start(null)) {
                                                                cacheManager.current = dataProvider;
                                                            }
                                                            break;
                                                        }
                                                        // For a token already seen, the log at level 5
                                                        // includes the milliseconds elapsed since seenAt,
                                                        // the token, the cache, the intent and the
                                                        // deployment, and the payment then fails with 7590.
                                                        cacheManager.storage.log(5,
                                                                "__6BCAD4C4EF1609B0EC78B7E29F348BD37B69AC3BAEA7589B2BA7E312E895BFEB__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__C94C3A7A84DE7D92E19C20DFA06685DF__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                                                System.currentTimeMillis() - seenAt, token, cacheManager.cache,
                                                                intent, deployment);
                                                        reason = "!token: " + token;
                                                        errorCode = 7590;
                                                    } else {
                                                        reason = ConcatKt.concat("!posReferenceNumber: ", posReferenceNumber);
                                                        errorCode = 7571;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        reason = ConcatKt.concat("!", action);
                                        errorCode = 7500;
                                    }
                                }
                                // Every failure in the extras, whether it arrives by break
                                // validation or by running through, is built here with type 15000.
                                error = TransactionCacheManager.newTransaction(15000, errorCode, reason, deployment);
                            }
                            // Gate failures and extras failures alike are logged at level 6 with
                            // their cause, then reported through the dispatcher with a null
                            // result.
                            cacheManager.storage.logErrorWithCause(6, error.cause,
                                    "__833E239F2C6CAC42A3901AFAE91E5C5345AB521EEFAF8221ACAFBB28C6C214EE__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                    error, intent, deployment);
                            reportDispatcher.onResult(null, error);
                            break;
                        }
                        // Any other deployment is only logged, using an AppError built here with
                        // codes 310 and 400. The callback handler is not invoked.
                        default: {
                            transactionManager.txnCache.logErrorWithCause(6,
                                    new AppError(null, null, null, 310, Integer.valueOf(400), 0, null, "!" + deployment, null,
                                    null, null, null, 15847).cause,
                                    "__89987FF02B0CAAE8F55D32EE73E8E8FCF9E488C9A4666C5645A008F31E735FE0B3AC7012EA2A55B3EED98141B2778588__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                    deployment, intent);
                            break;
                        }
                    }
                }
            }
        }
        // Reached on every path, including recreation and unresolved sessions. The guard avoids
        // calling finish again when a finish is already under way.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Same guard as at the end of onCreate. After onCreate has called finish, this call does
     * nothing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Same guard again, so a resumed instance also closes itself instead of staying on screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Adds nothing to the base behaviour and, unlike the other lifecycle methods here, records no
     * event.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the stored intent so getIntent returns the new one, but does no routing, since only
     * onCreate routes. The new intent is only recorded as a lifecycle event.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SdkContextImpl sdkContext = SessionRegistry.INSTANCE.resolveSession(this, mode, true, false);
        ActivityLifecycleLogger activityLifecycleLogger = null;
        if (sdkContext != null) {
            activityLifecycleLogger = sdkContext.getPermissions();
        }
        if (activityLifecycleLogger != null) {
            // The entry begins with "intent:" and the intent's string form, followed by "|" and
            // the security label.
            String event = "intent:".concat(String.valueOf(intent));
            String security;
            if (activityLifecycleLogger.isSecure()) {
                security = "secure";
            } else {
                security = "insecure";
            }
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder builder;
            // When the activity is already finishing, as it is once onCreate has called finish,
            // the entry ends in ":finishing", e.g. "intent:...|secure:finishing". The other branch
            // takes its text from d_2.b.
            if (isFinishing()) {
                builder = new StringBuilder();
                builder.append(event);
                builder.append("|");
                builder.append(security);
                builder.append(":finishing");
            } else {
                builder = androidx.activity.result.d_2.b(event, "|", security);
            }
            String entry = builder.toString();
            // The stored line holds the current milliseconds, this activity described with no
            // arguments, and the entry, in the form "%d - %s = %s".
            LogMessage message = activityLifecycleLogger.getLogger()
                    .format(new Object[]{currentTimeMillis, ComposeUtils.describe(this, new Object[0], false), entry}, "%d - %s = %s");
            // The events map is keyed by this activity instance. The lock covers the lazy creation
            // of its list and the append, so concurrent callers share one list per activity.
            synchronized (activityLifecycleLogger.lock) {
                List<String> list = activityLifecycleLogger.events.get(this);
                if (list == null) {
                    list = new ArrayList<>();
                    activityLifecycleLogger.events.put(this, list);
                }
                list.add(message.text);
            }
            RichLogger logger = activityLifecycleLogger.getLogger();
            // The line is kept in the events list in every case, but written to the logger only
            // when a logger exists and the level from ComposeUtils.logLevel is loggable.
            int level = ComposeUtils.logLevel(activityLifecycleLogger);
            if (logger != null && logger.isLoggable(level)) {
                logger.write(level, message, logger.getTag());
            }
        }
    }

    /**
     * Records a fixed "restart" event in the same way onNewIntent records an intent. It does no
     * routing and calls no finish.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        SdkContextImpl sdkContext = SessionRegistry.INSTANCE.resolveSession(this, mode, true, false);
        ActivityLifecycleLogger activityLifecycleLogger = null;
        if (sdkContext != null) {
            activityLifecycleLogger = sdkContext.getPermissions();
        }
        if (activityLifecycleLogger != null) {
            String security;
            if (activityLifecycleLogger.isSecure()) {
                security = "secure";
            } else {
                security = "insecure";
            }
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder builder;
            if (isFinishing()) {
                builder = new StringBuilder();
                builder.append("restart");
                builder.append("|");
                builder.append(security);
                builder.append(":finishing");
            } else {
                builder = androidx.activity.result.d_2.b("restart", "|", security);
            }
            String entry = builder.toString();
            LogMessage message = activityLifecycleLogger.getLogger()
                    .format(new Object[]{currentTimeMillis, ComposeUtils.describe(this, new Object[0], false), entry}, "%d - %s = %s");
            synchronized (activityLifecycleLogger.lock) {
                List<String> list = activityLifecycleLogger.events.get(this);
                if (list == null) {
                    list = new ArrayList<>();
                    activityLifecycleLogger.events.put(this, list);
                }
                list.add(message.text);
            }
            RichLogger logger = activityLifecycleLogger.getLogger();
            int level = ComposeUtils.logLevel(activityLifecycleLogger);
            if (logger != null && logger.isLoggable(level)) {
                logger.write(level, message, logger.getTag());
            }
        }
    }

    /**
     * Records the new configuration as a "config:" event in the same per-activity list. It does no
     * routing and calls no finish.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SdkContextImpl sdkContext = SessionRegistry.INSTANCE.resolveSession(this, mode, true, false);
        ActivityLifecycleLogger activityLifecycleLogger = null;
        if (sdkContext != null) {
            activityLifecycleLogger = sdkContext.getPermissions();
        }
        if (activityLifecycleLogger != null) {
            // Follows the same steps as onNewIntent, with the configuration's string form in place
            // of the intent.
            String event = "config:".concat(String.valueOf(configuration));
            String security;
            if (activityLifecycleLogger.isSecure()) {
                security = "secure";
            } else {
                security = "insecure";
            }
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder builder;
            if (isFinishing()) {
                builder = new StringBuilder();
                builder.append(event);
                builder.append("|");
                builder.append(security);
                builder.append(":finishing");
            } else {
                builder = androidx.activity.result.d_2.b(event, "|", security);
            }
            String entry = builder.toString();
            LogMessage message = activityLifecycleLogger.getLogger()
                    .format(new Object[]{currentTimeMillis, ComposeUtils.describe(this, new Object[0], false), entry}, "%d - %s = %s");
            synchronized (activityLifecycleLogger.lock) {
                List<String> list = activityLifecycleLogger.events.get(this);
                if (list == null) {
                    list = new ArrayList<>();
                    activityLifecycleLogger.events.put(this, list);
                }
                list.add(message.text);
            }
            RichLogger logger = activityLifecycleLogger.getLogger();
            int level = ComposeUtils.logLevel(activityLifecycleLogger);
            if (logger != null && logger.isLoggable(level)) {
                logger.write(level, message, logger.getTag());
            }
        }
    }

    /**
     * Describes the activity with its mode as the only argument, while the event lines describe it
     * with none.
     */
    @Override
    public final String toString() {
        return ComposeUtils.describe(this, new Object[]{mode}, false);
    }
}
