/*
 * Computes the next transaction step after activation. It runs a chain of checks against the
 * session host and stops at the first check that yields an error: the task's privileges, the
 * privilege state, a store-card privilege when a template is set, a POS-link purchase privilege
 * for that entity, and terminal readiness. It then builds a step result whose status depends only
 * on whether an error was found. It returns a copy of the transaction that carries that error and
 * a retry count raised by one.
 */
package transaction;

import transaction.Event;
import app.callback.PaymentState;
import app.context.SessionHost;
import app.error.AppError;
import app.flow2.Task2;
import app.helpers.ComposeUtils;
import app.payment2.Deployment;
import failure.FailureCategory;
import id.LocalPrivilege;
import id.RemotePrivilege;
import id.TerminalState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless two-argument function shared through INSTANCE; only the first argument, the
 * transaction, is read and the second is ignored.
 */
public final class ActivationResolver extends Lambda implements Function2 {
    public static final ActivationResolver INSTANCE = new ActivationResolver();

    public ActivationResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Transaction2 transactionContext2 = (Transaction2) obj;
        Task2<Transaction2, Event> stateMachineState = transactionContext2.snapshot.getTask();
        TransactionFlow transactionFlow = transactionContext2.context;
        SessionHost sessionHost = transactionFlow.hostConfig;
        OwnerStateGetter getState = new OwnerStateGetter(transactionFlow);
        // Each check returns null on success, and every later check runs only while appError is
        // still null, so the first failure is the one stored on the result.
        AppError appError = ComposeUtils.checkPrivilegesCollection(sessionHost, stateMachineState.getPrivileges(), null, 40, getState);
        if (appError == null) {
            FlowStateCheck onState = new FlowStateCheck(transactionFlow);
            appError = ComposeUtils.checkPrivilegeState(transactionFlow.hostConfig, 70, null, onState);
            if (appError == null) {
                if (transactionFlow.getTemplate() != null) {
                    // Local policy selects the local store-card privilege and any other policy the
                    // remote one; with no template this check is skipped and counts as passed.
                    appError = ComposeUtils.checkPrivilege(transactionFlow.hostConfig,
                            stateMachineState.getPolicy().getLocal() ? LocalPrivilege.STORE_CARD : RemotePrivilege.STORE_CARD, null);
                } else {
                    appError = null;
                }
                if (appError == null) {
                    // Only the POS-link entity needs the purchase privilege; every other entity
                    // passes this step.
                    if (stateMachineState.getEntity() == Deployment.POS_LINK) {
                        SessionHost sessionHost3 = transactionFlow.hostConfig;
                        RemotePrivilege privilege = RemotePrivilege.PURCHASE_POS_LINK;
                        PaymentTypeCheck getState2 = new PaymentTypeCheck(transactionFlow);
                        appError = ComposeUtils.checkPrivilegesCollection(sessionHost3, kotlin.collections.CollectionsKt.listOf(privilege), null, 30, getState2);
                    } else {
                        appError = null;
                    }
                    if (appError == null) {
                        TerminalState stateStore = transactionFlow.hostConfig.getState();
                        // A ready terminal gives null and so no error; a terminal that is not
                        // ready gives 60 when busy and 30 otherwise. For example ready=false and
                        // busy=true yields 60, which becomes the retryAfter argument of the error.
                        Integer retryAfter = !stateStore.getReady() ? stateStore.getBusy() ? 60 : 30 : null;
                        if (retryAfter != null) {
                            retryAfter.intValue();
                            FailureCategory category = FailureCategory.TRANSACTION;
                            Deployment entity = stateMachineState.getEntity();
                            // The message joins the terminal state and the task description, so
                            // the error shows both.
                            String message = "!" + stateStore + ": " + stateMachineState;
                            appError = new AppError(null, null, category, 110, retryAfter, 0, null, message, null, entity, null, null, 13795);
                        } else {
                            appError = null;
                        }
                        if (appError == null) {
                            appError = null;
                        }
                    }
                }
            }
        }
        // No error moves the flow to PROCESSING_SDK, while any error keeps it at ACTIVATING; the
        // error itself is stored on the copy below.
        Pair stepResult = TransactionFlowKt.createStepResult(transactionContext2, appError == null ? PaymentState.Status.PROCESSING_SDK : PaymentState.Status.ACTIVATING, transactionContext2.session);
        PaymentState.Status first = (PaymentState.Status) stepResult.getFirst();
        PaymentState.Snapshot.Pending second = (PaymentState.Snapshot.Pending) stepResult.getSecond();
        // The count rises on every pass through this resolver, whether or not a check failed.
        int i = transactionContext2.retries + 1;
        return Transaction2.copyWith(transactionContext2,
                TransactionFlow2.copy(transactionContext2.snapshot, first, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null,
                        second, false, null, null, 65011709),
                null, null, null, null, null, i, appError, null, null, 0, 0, 0, 0, 0, null,
                null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -1539, 3);
    }
}
