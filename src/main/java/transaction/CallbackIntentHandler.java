/*
 * Completion handler that reports the outcome of an operation started by an incoming intent. It
 * builds a VIEW intent to the callback URL found in that intent, carrying the request state, the
 * request id, an optional app id, the error summary and the token, and launches it through the
 * settings launcher. On some failures it may log a warning to the tracker. It then logs a summary
 * to the owner's txnStore logger when that logger is present, and returns that logger.
 */
package transaction;

import id.RemotePrivilege;
import android.content.Intent;
import android.net.Uri;
import app.config.Outcome;
import app.core.IntentLauncher;
import app.core.QueryBuilder;
import app.error.AppError;
import app.font.FontUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import app.payment3.JobRecord;
import failure.Failure;
import failure.FailureCategory;
import coroutines.context.IntentUtils;
import java.util.UUID;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import logging.LogEntry;

public final class CallbackIntentHandler extends Lambda<app.log.RichLogger> implements Function3<Boolean, Object, Failure, RichLogger> {
    /**
     * Source of the app, the settings launcher, the tracker, the txnStore logger and the resume
     * check.
     */
    public final TransactionManager owner;

    /**
     * Incoming intent, read for its callback, caller, version, token and toast parameters.
     */
    public final Intent intent;

    /**
     * Operation shown in both log messages.
     */
    public final Deployment operation;

    public CallbackIntentHandler(TransactionManager owner, Intent intent, Deployment operation) {
        super(3);
        this.owner = owner;
        this.intent = intent;
        this.operation = operation;
    }

    @Override
    public final RichLogger invoke(Boolean isElapsedOrCompleted, Object result, Failure error) {
        final boolean showMessage = isElapsedOrCompleted;
        final Failure cause = error;
        final IntentLauncher launcher = this.owner.app.getSettings2();
        final Intent intent = this.intent;
        // The app id is added only when a message is requested, the app holds GET_TRANSACTIONS and
        // the failure does not carry error code 110.
        boolean reqMessage = showMessage && this.owner.app.contains(RemotePrivilege.GET_TRANSACTIONS) && !FontUtils.hasErrorCode(110, cause);
        // The request id comes from the result's parent id when the result is a JobRecord, else
        // from the uuid of an AppError failure; otherwise it stays null.
        JobRecord record = result instanceof JobRecord ? (JobRecord) result : null;
        UUID recordId = record != null ? record.parentId : null;
        if (recordId == null) {
            AppError appError = cause instanceof AppError ? (AppError) cause : null;
            recordId = appError != null ? appError.uuid : null;
        }
        final UUID transactionId = recordId;
        Uri parsedUrl = m0.b_2.o(intent);
        final String callerPackage = intent.getStringExtra("com.android.browser.application_id");
        // A callback with the android-pwa scheme is later launched without being restricted to the
        // caller's package.
        final boolean findIntentMessage2 = Intrinsics.areEqual(parsedUrl != null ? parsedUrl.getScheme() : null, "android-pwa");
        // Describes the caller by its uri, else by its application id
        String caller;
        if (parsedUrl == null || (caller = parsedUrl.toString()) == null) {
            caller = callerPackage;
        }

        String brewstsPay2 = ResponseMappers.getIntentParam(intent, "version");
        boolean eq = brewstsPay2 == null || StringsKt.isBlank(brewstsPay2) ? true : false;
        if (!eq) {
            caller = androidx.activity.f_2.b(caller, " - acme-client:", brewstsPay2);
        }
        // Set only when the legacy zpy_callback key supplied the URL; it is handed to QueryBuilder
        // together with the URL holder.
        Ref.BooleanRef responseReceived = new Ref.BooleanRef();
        Ref.ObjectRef<String> urlHolder = new Ref.ObjectRef<>();
        String brewstsPay3 = ResponseMappers.getIntentParam(intent, "callback");
        urlHolder.element = brewstsPay3;
        boolean id;
        Boolean validIntentMessage2;
        // Leaving this block early leaves the launch result null, which the final log shows as "no
        // callback".
        bslIntentMessage:
        {
            id = brewstsPay3 != null && !StringsKt.isBlank(brewstsPay3) ? true : false;
            if (!id) {
                // Falls back to the legacy callback key
                String brewstsPay4 = ResponseMappers.getIntentParam(intent, "zpy_callback");
                urlHolder.element = brewstsPay4;
                if (brewstsPay4 == null || StringsKt.isBlank(brewstsPay4)) {
                    // With neither callback key present, only a level-4 log entry is written and
                    // no intent is sent.
                    launcher.logger.logFormatted(4,
                            "__D0C11AD71B1639768F1518D88BD38D02D3577FE049CDDB78091F66A58E906172CED9119334FBAE1C0D609BA3E031C670__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                            "no callback", caller, IntentUtils.describe(intent, 14));
                    validIntentMessage2 = null;
                    break bslIntentMessage;
                } else {
                    responseReceived.element = true;
                }
            }
            QueryBuilder queryBuilder = new QueryBuilder(responseReceived, urlHolder);
            // The request state is ABORTED for a failure with code 900, FAILED for any other
            // failure and SUCCEEDED when there is no failure.
            String brewstsPay5 = (String) queryBuilder.invoke("requestState", error != null ? (error.getCode() == 900 ? Outcome.ABORTED : Outcome.FAILED) : Outcome.SUCCEEDED);
            boolean areEqual = Intrinsics.areEqual(reqMessage, true);
            if (areEqual) {
                queryBuilder.invoke("appId", launcher.config.getSessionLock().getAppId());
            }
            queryBuilder.invoke("requestId", transactionId);
            queryBuilder.invoke("code", error != null ? (Object) error.getSummary() : null);
            // The URL is read from the holder only after the QueryBuilder calls, which were given
            // that same holder.
            Intent brewstsPay6 = new Intent("android.intent.action.VIEW", Uri.parse(urlHolder.element)).putExtra("RENBEZA_TIME", System.currentTimeMillis())
                    .putExtra("RENBEZA_REQUEST_ID", transactionId != null ? transactionId.toString() : null)
                    .putExtra("RENBEZA_REQUEST_STATE", brewstsPay5)
                    .putExtra("com.android.browser.application_id", callerPackage)
                    .putExtra("create_new_tab", false);
            if (!findIntentMessage2) {
                brewstsPay6.setPackage(callerPackage);
            }
            // The token comes from the token key, else from zpy_token, and is attached only when
            // one of them is found.
            String token = ResponseMappers.getIntentParam(intent, "token");
            if (token == null) {
                token = ResponseMappers.getIntentParam(intent, "zpy_token");
            }
            if (token != null) {
                brewstsPay6.putExtra("RENBEZA_TOKEN", token);
            }
            Object obj = launcher.startActivityLogged(brewstsPay6, caller, caller + " => " + urlHolder.element);
            // The callback counts as delivered only when startActivityLogged returns true.
            validIntentMessage2 = Intrinsics.areEqual(obj, true);
        }
        if (error != null) {
            String back = ResponseMappers.getIntentParam(this.intent, "toast");
            // With no toast parameter, or one that parses as true, only attestation, app, backend
            // and unspecified failures qualify. A value such as "false" turns this off.
            boolean b = back == null || Boolean.parseBoolean(back)
                ? error.getCategory() == FailureCategory.ATTESTATION
                || error.getCategory() == FailureCategory.APP
                || error.getCategory() == FailureCategory.BACKEND
                || error.getCategory() == FailureCategory.UNSPECIFIED
                : false;
            RichLogger tracker = this.owner.app.getTracker();

            // The warning is logged only when the failure qualifies, the callback was not
            // delivered, the failure holds no JobRecord and the owner is not resuming.
            boolean queryString = b && !Intrinsics.areEqual(validIntentMessage2, true) && error.extract(JobRecord.class) == null && !this.owner.shouldResume();
            Deployment operation2 = this.operation;
            if (tracker != null) {
                if (queryString) {
                    if (tracker.isLoggable(5)) {
                        String expanded = operation2 + " failed: %s";
                        LogEntry query = tracker.format(new Object[]{error.getSummary()}, expanded);
                        if (query instanceof LogMessage) {
                            tracker.logMessage(5, (LogMessage) query, tracker.getTag());
                        } else if (query != null) {
                            tracker.log(5, query, tracker.getTag());
                        }
                    }
                }
            }
        }
        RichLogger richLogger = this.owner.txnStore;
        if (richLogger != null) {
            // Failures are logged at level 6 and successes at level 3.
            int brewstsPay7 = error != null ? 6 : 3;
            if (richLogger.isLoggable(brewstsPay7)) {
                String msg = "__3EAD2157AC36EBC50CCB57AF904A3C9BCD2D60F7D2F63909E1B43478A80091BB__%s__E13D2A07DF27FB04C3E4088CA16CC40BC5A1C778DC985C586AE4566B786DABD9C39E3FF50BA9BE168BED00B6C2843E17__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__";
                // A missing launch result is shown as "no callback" and a missing result as
                // "none".
                LogEntry query = richLogger.formatError(error != null ? error.getException() : null, msg, this.operation, validIntentMessage2 != null ? (Object) validIntentMessage2 : "no callback", result != null ? result : "none");
                if (query instanceof LogMessage) {
                    richLogger.logMessage(brewstsPay7, (LogMessage) query, richLogger.getTag());
                } else if (query != null) {
                    richLogger.logValue(brewstsPay7, query, richLogger.getTag());
                }
            }
        }

        // The returned logger may be null.
        return richLogger;
    }
}
