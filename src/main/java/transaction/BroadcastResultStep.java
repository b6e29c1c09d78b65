/*
 * Wraps a (transaction, failure) callback so that a result intent is broadcast before the callback
 * runs. Any failure is first tied to the triggering connection through
 * PendingTransactionManager.attachTransactionRequest. If the original request named a receiver
 * component, an explicit intent carries the time, the request id, the outcome and, on failure, the
 * detailed code, and is sent through the SDK's intent sender. The wrapped callback then always
 * gets the transaction and the attached failure, whether or not anything was broadcast.
 */
package transaction;

import android.content.ComponentName;
import android.content.Intent;

import app.payment2.Deployment;
import app.payment2.Transaction2;
import app.connect.ConnectionId;
import core.IntentSender;
import failure.Failure;
import app.payment3.ReportParams;
import app.config.Outcome;

import java.util.UUID;

public final class BroadcastResultStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2<Transaction2, Failure, kotlin.Unit> callback;
    public final PendingTransactionManager host;
    public final ReportParams request;
    public final ConnectionId trigger;

    public BroadcastResultStep(PendingTransactionManager pendingTransactionManager, ReportParams transactionRequest, kotlin.jvm.functions.Function2<? super Transaction2, ? super Failure, kotlin.Unit> function2, ConnectionId connectionId) {
        super(2);
        this.host = pendingTransactionManager;
        this.request = transactionRequest;
        this.callback = (kotlin.jvm.functions.Function2<Transaction2, Failure, kotlin.Unit>) function2;
        this.trigger = connectionId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 transaction = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        // A null failure stays null and marks success; a non-null failure is replaced by the
        // version tied to the trigger, and that replacement is what both the intent and the
        // callback see.
        Failure attachTransactionRequest = failure != null ? PendingTransactionManager.attachTransactionRequest(this.trigger, failure) : null;
        IntentSender intentSender = this.host.sdk.getIntentSender();
        ReportParams request = this.request;
        String component = request.component;
        // the result is only broadcast when the request named a valid receiving component
        if (component != null) {
            // unflattenFromString returns null for a string without a '/' separator, for example
            // "Receiver" as opposed to "pkg/.Receiver", and then no intent is sent.
            ComponentName name = ComponentName.unflattenFromString(component);
            if (name != null) {
                UUID requestId = request.store.uuid;
                Intent intent = new Intent();
                intent.setComponent(name);
                intent.putExtra("RENBEZA_TIME", System.currentTimeMillis());
                // A request without a UUID still broadcasts, with a null request-id extra.
                intent.putExtra("RENBEZA_REQUEST_ID", requestId != null ? requestId.toString() : null);
                // Outcome rule: no failure gives SUCCEEDED, a failure whose code is 900 gives
                // ABORTED, and any other failure gives FAILED.
                intent.putExtra("RENBEZA_REQUEST_STATE",
                        (attachTransactionRequest != null ? attachTransactionRequest.getCode() == 900 ? Outcome.ABORTED : Outcome.FAILED : Outcome.SUCCEEDED)
                        .toString());
                if (attachTransactionRequest != null) {
                    intent.putExtra("RENBEZA_CODE", attachTransactionRequest.getDetailedCode());
                }
                intentSender.send(intent, Deployment.CLOUD, "cloud");
            }
        }
        // Runs after the broadcast and outside both component checks, so the caller is notified
        // even when the component is missing or does not parse.
        this.callback.invoke(transaction, attachTransactionRequest);
        return kotlin.Unit.INSTANCE;
    }
}
