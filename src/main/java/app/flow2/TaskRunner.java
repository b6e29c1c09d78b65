/*
 * Runs one task for a caller and reports its outcome through a result-and-failure callback.
 * onStart binds the task and checks that the deployment's switch has a flow listener and is
 * enabled. It then asks that listener whether the flow may proceed; a refusal is turned into a
 * failure entity and dispatched back into the task. onDispose computes the result from the final
 * model, calls the callback, then clears the callback and the task. onRemove sends the flow
 * listener a finish notice only for flows onStart accepted.
 */
package app.flow2;

import android.util.Log;

import app.context.SessionHost;
import app.bravilin.BraviLinProducer;
import app.error.AppError;
import app.flow.FlowEntity;
import app.flow.FlowListener;
import app.flow.FlowResult;
import app.font.FontUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logging.LogEntry;
import app.payment2.Deployment;
import failure.Failure;
import failure.FailureException;
import failure.HasFailure;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class TaskRunner<M extends Context2,A extends FlowEntity,T> implements Listener<A> {

    /**
     * Cleared by onDispose; onStart and onDispose call it only while it is non-null.
     */
    public Function2<? super T,? super Failure, Unit>  callback;

    /**
     * Set by onStart and cleared by onDispose; the helpers below return false or null while it is
     * unset.
     */
    public Task2<M,A> task;

    /**
     * True only when onStart's listener check accepted the flow; it gates onRemove's finish notice
     * and the flag toString passes.
     */
    public boolean started;

    /**
     * Turns a failure into the entity type the task accepts, so onStart can dispatch a refusal
     * into it.
     */
    public abstract A convert(final Object event);

    /**
     * Derives the caller's result from the task's final model, in onDispose.
     */
    public abstract T compute(final M m);

    public TaskRunner(final Function2<? super T, ? super Failure, Unit> callback) {
        this.callback = callback;
    }

    public final boolean notifyTask(final FlowEntity payload) {
        Task2<M,A> f = task;
        return (f != null) && ((Task2) f).dispatchTo(payload, this);
    }

    public final M getModel() {
        Task2<M,A> f = task;
        return (f != null) ? f.getSnapshot() : null;
    }

    public final boolean checkState(final Object payload) {
        Object event = payload;
        // A null payload is replaced by the "no app" event only when the current listener lacks an
        // APP subscription; otherwise nothing is sent and false is returned.
        if (event == null) {
            Task2<M,A> f = task;
            BraviLinProducer l = (f != null) ? f.currentListener() : null;
            event = (!((l != null) && l.hasSubscription(Deployment.APP))) ? "no app" : null;
        }
        Task2<M,A> f = task;
        return (event != null) && (f != null) ? f.handleEvent(Deployment.SDK, event) : false;
    }

    @Override
    public final void onRemove(final Task2<?,A> flow) {
        // A flow that onStart did not accept gets no finish notice.
        if (!started) {
            // ignore
        } else {
            SessionHost session = ((SessionHost) flow.getSnapshot().getSession());
            try {
                FlowListener l = session.getCallback().getFlowListener();
                if (l != null) {
                    l.onFinish(session.getSessionEvents(), flow.baseHandler());
                }
            }
            catch (final Throwable t) {
                flow.getLogger().logErrorWithCause(Log.ERROR, t, "__BA879BB9563A628831A053FE3D29F268E3600207188E5573FE10ACA1DBBD74F3AFF6540E43E6DE02A89328CA03FB0542__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s", new Object[]{flow.getEntity(), flow.getCredentials(), flow.getPolicy(), flow});
            }
        }
    }

    @Override
    public final void onStart(final Task2<?,A> flow, final Deployment agent) {
        // Bound before the checks, so notifyTask and getModel work even when a check below fails.
        task = (Task2<M,A>)flow;
        final SessionHost session = ((SessionHost) flow.getSnapshot().getSession());
        final FlowListener listener = session.getCallback().getFlowListener();
        final Deployment entity = flow.getEntity();

        Pair<String, Integer> check;
        String message;
        // POS, POS_LINK and CLOUD each need a flow listener and their own enabled setting, and
        // each missing piece has its own code; any other deployment needs only a listener. For
        // example, a POS flow with a listener but POS disabled gets "switch disabled" and code
        // 591.
        if (entity == Deployment.POS && listener == null) {
            message = entity + " switch not configured";
            check = new Pair<>(message, 590);
        } else if (entity == Deployment.POS && !session.getSettings().isPosEnabled()) {
            message = entity + " switch disabled";
            check = new Pair<>(message, 591);
        } else if (entity == Deployment.POS_LINK && listener == null) {
            message = entity + " switch not configured";
            check = new Pair<>(message, 570);
        } else if (entity == Deployment.POS_LINK && !session.getSettings().isPosLinkEnabled()) {
            message = entity + " switch disabled";
            check = new Pair<>(message, 571);
        } else if (entity == Deployment.CLOUD && listener == null) {
            message = entity + " switch not configured";
            check = new Pair<>(message, 580);
        } else if (entity == Deployment.CLOUD && !session.getSettings().isCloudEnabled()) {
            message = entity + " switch disabled";
            check = new Pair<>(message, 581);
        } else if (listener == null) {
            message = entity + " switch no listener";
            check = new Pair<>(message, 599);
        } else {
            check = new Pair<>(null, 0);
        }

        message = check.component1();
        Integer code = check.component2();
        // On a failed check, the callback gets a null result and an AppError carrying the code;
        // nothing is dispatched to the task, and started is left unchanged.
        if (message != null) {
            Function2<? super T, ? super Failure, Unit> c = callback;
            if (c != null) {
                c.invoke(null, new AppError(flow.getId(), null, null, 110, code, 0, null, message, null, null, null, null, 15846));
            }

        } else {
            RichLogger logger = flow.getLogger();
            if ((logger != null) && logger.isLoggable(Log.DEBUG)) {
                Object[] args = new Object[]{entity, flow.getCredentials(), flow.getRequirement(), flow.getLevel(false), flow.getLevel(true), flow};
                String message2 = "__BA879BB9563A628831A053FE3D29F2689FC6607A639D33FAA8693A24DEC4BF6758E90D852E7160EACA7C7EA5256E8E7A__%s__412A21156AA3F4B8B98856AD5895B757__%s__5422CAB718DE221F16A344D275D27F0DE8D6EC4AF55813C43891C84986DBA117B2522655AD4DBA86A92429A0E03A92973CC54C90B9C4EAB8F4D9290D0F07F7641CE6AA4C18F796A4B12ED4D9E452A339__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__8507C124577DC4EB25D22CFC281F63C0__%s";
                LogEntry entry = logger.buildMessage(args, message2);
                if (entry != null) {
                    if (entry instanceof LogMessage) {
                        logger.logRecord(Log.DEBUG, (LogMessage) entry, logger.getPrefix());
                    } else {
                        logger.logValue(Log.DEBUG, entry, logger.getPrefix());
                    }
                }
            }

            Object result;
            try {
                // The answer is held as an Object, so that a Throwable thrown by the listener can
                // take its place.
                result = (listener != null) ? listener.isCompleted(session.getSessionEvents(), flow.baseHandler()) : false;
            } catch (final Throwable t) {
                flow.getLogger().logErrorWithCause(Log.ERROR, t, "__BA879BB9563A628831A053FE3D29F268384F4863EAE8AFD1642B1691A6C64F3D189D10A7E5A2FE3621830D055A3E9162__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s", new Object[]{entity, flow.getCredentials(), flow.getPolicy(), flow});
                result = t;
            }

            boolean bot = flow.isAuthorizedBy(Deployment.APP);
            // Accepted when the listener answered true, or answered false while the flow is
            // authorized by APP; a thrown error or any other answer is a refusal. For example,
            // false with APP authorization is accepted and logged at info level.
            boolean accepted = Intrinsics.areEqual(result, true) || (Intrinsics.areEqual(result, false) && bot);
            Throwable error = result instanceof Throwable ? (Throwable)result : null;
            this.started = accepted;
            if (!accepted) {
                // A FailureException from the listener is dispatched as it is; anything else
                // becomes an AppError that carries the thrown error, if any, and a code chosen by
                // deployment, e.g. 582 for CLOUD.
                Object failure = (error instanceof FailureException) ? (FailureException)error : null;
                if (failure == null) {
                    int failureCode;
                    switch (entity) {
                        case CLOUD:
                            failureCode = 582;
                            break;
                        case POS_LINK:
                            failureCode = 572;
                            break;
                        default:
                            failureCode = 592;
                    }

                    failure = new AppError(null, null, null, 110, failureCode, 0, null, entity + " switch not available", null, null, null, error, 7655);
                }

                // The refusal goes back into the task through convert, with this runner as
                // listener.
                flow.dispatchTo(convert(failure), this);
            }

            int level = 0;
            String template = null;
            if (accepted) {
                level = Log.INFO;
                template = bot ? "__0C47708CF7C564B0F24EE3CB309951988E7F049684AE80CF340D56AABC2E6C1A461F9989374C4244B4C0BBFFCD90811B__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s" : "__D26C10633ABDC01071AA68AF9C9D861D4D830FBDF31DB0B159AE86F0C0C4FAD249C2F1E528AFAB4B60129EC0C6C81A97B440559324D81E0F2A5A8E1101669C13__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s";
            } else {
                // Refusals log at warn level, or at error level when the listener threw.
                level = (error == null) ? Log.WARN : Log.ERROR;
                template = "__D26C10633ABDC01071AA68AF9C9D861D72D38F47AEF4F17F2FDF50860BEF5ED789182CFFDE37D4277A54967A92F00EB8DE5824711259673FA943499D204BC846__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s";
            }

            int l = level;
            RichLogger logger2 = flow.getLogger();
            if ((logger2 != null) && logger2.isLoggable(l)) {
                LogEntry record = logger2.logThrowableMessage(error, template, new Object[]{flow.getEntity(), flow.getCredentials(), flow.getPolicy(), flow});
                if (record != null) {
                    if (record instanceof LogMessage) {
                        logger2.logRecord(l, (LogMessage) record, logger2.getPrefix());
                    } else {
                        logger2.logValue(l, record, logger2.getPrefix());
                    }
                }
            }

        }
    }

    @Override
    public final void onDispose(final Task2 flow) {
        // Read before the task is cleared: the failure, if any, comes from the model's final step
        // when that step implements HasFailure.
        Context2 m = (Context2) flow.getSnapshot();
        FlowResult step = m.getStep();
        Failure error = (step instanceof HasFailure) ? ((HasFailure) step).getFailure2() : null;
        // Cleared before the callback runs, so notifyTask, getModel and checkState return false or
        // null when called from within it.
        task = null;
        Function2<? super T, ? super Failure, Unit> c = callback;
        if (c != null) {
            c.invoke(compute((M) m), error);
        }
        // Clearing the callback keeps a repeated dispose from reporting again.
        callback = null;
    }


    @Override
    public final String toString() {
        Task2<M,A> f = task;
        boolean missingApp = false;
        if (started) {
            BraviLinProducer l = (f != null) ? f.currentListener() : null;
            missingApp = !((l != null) && l.hasSubscription(Deployment.APP));
        }
        return FontUtils.describeWithArgs(this, new Object[]{(f != null) ? f.getId() : null, (f != null) ? f.getEntity() : null}, missingApp);
    }

}
