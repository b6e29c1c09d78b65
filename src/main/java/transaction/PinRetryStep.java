/*
 * Launches PIN entry for a transaction and returns the request that waits for the resulting card
 * data. invokeSuspend picks the prompt text from the attempt count. Only when a PIN controller
 * exists, its cancelable tracker has zero start and stop times, and the transaction status is not
 * final does it call cancelStart, record a "pin" metric, log the PIN scopes, attach the PIN logger
 * and post a PinEntryLauncher to the UI thread. After a launch it completes pending work, resets
 * the context owner and returns a CardData request under the flow timeout; otherwise it returns
 * null.
 */
package transaction;

import activity.ActivityResult;
import app.payment2.Tier;
import io.renbeza.pin.PinManager;
import io.renbeza.sdk.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import app.log.RichLogger;
import app.metrics.Metric;
import pinentry.PinHandle;
import app.cache.CacheRecord;
import app.cache.CacheOps;
import text.StringConcat;
import app.core.LifecycleTracker;
import app.common2.ThreadUtils;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$64", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class PinRetryStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 scope;

    public PinRetryStep(Continuation<? super PinRetryStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object cancel, Object completion) {
        PinRetryStep scope = new PinRetryStep((Continuation<? super PinRetryStep>) (Continuation) completion);
        scope.scope = (Transaction2) transaction;
        return scope.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Transaction2 $this$asTransition = this.scope;

        // batchSize acts as the attempt count: any value above 1 shows the invalid-PIN text, so a
        // batchSize of 2 gives txn__invalid_pin and 1 gives txn__enter_pin.
        int attempt = $this$asTransition.batchSize;
        int message = attempt > 1 ? R.string.txn__invalid_pin : R.string.txn__enter_pin;

        boolean handled;
        PinController pinController = $this$asTransition.flow;
        if (pinController != null) {
            LifecycleTracker stopwatch = pinController.cancelable;
            boolean idle;
            // Both times are read under the tracker's lock so the idle check sees a matching pair.
            synchronized (stopwatch.lock) {
                idle = stopwatch.startTime == 0L && stopwatch.stopTime == 0L;
            }
            if (idle) {
                Transaction2 txn = pinController.getActivityHost();
                if (!pinController.getActivityHost().snapshot.status.getFinal()) {
                    pinController.cancelable.cancelStart(true);
                    CacheRecord setupRecord = CacheOps.getEntry(txn.chain.getSetupState(), pinController, null, 6);

                    // timeoutSecs is written in binary padded to at least 6 digits, so 5 gives
                    // "000101"; padStart never truncates, so values above 63 give longer strings.
                    String requiredPinScopes = StringConcat.concat("", StringsKt.padStart(
                            Integer.toBinaryString(Integer.valueOf(txn.timeoutSecs)), 6, '0'));

                    int scopes = txn.snapshot.flags;

                    // The metric is filled only when it exists and is still disabled, and enabling
                    // it first means a later run finds it enabled and leaves the recorded values
                    // alone.
                    Metric m = txn.getMetric("pin");
                    if (m != null && !m.isEnabled()) {
                        m.setEnabled(true);
                        m.setInt("pin_attempts", txn.batchSize);
                        m.setString("pin_required", requiredPinScopes);
                        m.setObject(setupRecord.getSafeMode(), "pin_safe_mode");
                        Unit unit = Unit.INSTANCE;
                    }

                    // Above priority 1 the level is 6 in safe mode and 5 otherwise, and the setup
                    // record itself is logged; flags are shown as 7 binary digits, so 0x50 gives
                    // "1010000".
                    if (setupRecord.priority > 1) {
                        txn.trace.logFormatted(setupRecord.getSafeMode() ? 6 : 5,
                                "__18E82B0698CE33056A1B4B44097571E564FE325BD186F92ABE47B5EAD9346FA5__%d__3FAF2BE7605AA6713BF7D0EE61C548FEF8B93181F46C874D3F7521FAEEA86481__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                                txn.batchSize, requiredPinScopes,
                                StringConcat.concat("", StringsKt.padStart(Integer.toBinaryString(scopes), 7, '0')),
                                setupRecord);
                    }
                    else {
                        // log level depends on the scope bits 0x40, 0x10 and 0x20
                        int priority =
                                (scopes != 0 && (scopes & 0x40) == 64) ? 4 : (
                                        (scopes != 0 && (scopes & 0x10) == 16) ? 5 : (
                                                (scopes != 0 && (scopes & 0x20) == 32) ? 6 : 4));
                        // The bits are tested in the order 0x40, 0x10, 0x20, so flags 0x50 log at
                        // 4, flags 0x30 at 5, and flags with none of those bits at 4.
                        txn.trace.logFormatted(priority, "__18E82B0698CE33056A1B4B44097571E564FE325BD186F92ABE47B5EAD9346FA5__%d__B41CD0DF1A2C82BDF1A4FAB4B8AE9BBA__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                                txn.batchSize, requiredPinScopes,
                                StringConcat.concat("", StringsKt.padStart(Integer.toBinaryString(scopes), 7, '0')));
                    }

                    PinManager pinManager = pinController.pinManager;
                    RichLogger trace = txn.trace;
                    if (pinManager != null) {
                        // A failure to find or attach the PIN handle is logged at level 5 and
                        // swallowed, so the launch still goes ahead.
                        try {
                            PinHandle handle = txn.chain.find("pin");
                            pinManager.setLogger(handle, handle.slot);
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable throwable2) {
                            if (trace != null) {
                                trace.logThrowable(5, throwable2, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s",
                                        throwable2.toString());
                            }
                        }
                    }

                    // The launcher runs on the UI thread with the chosen message; this step does
                    // not wait for it to finish.
                    PinEntryLauncher launcher = new PinEntryLauncher(pinController, message, txn);
                    ThreadUtils.runOnUi(3, launcher);

                    handled = true;
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        // Pending work is completed and the host is reset only after PIN entry was launched.
        // The host is the kernel host (owner), which ignores the card's tag while the PIN is
        // typed; the session (host) stays as it is.
        if (handled) {
            $this$asTransition.context.completePending(true, false);
            $this$asTransition.context.owner.reset();
        }
        // Only a launched PIN entry produces a request; it waits for CardData with the same
        // message and passes PinCancelledResult along, and every other path returns null.
        return handled ? new Event.Request(Reflection.getOrCreateKotlinClass(Event.CardData.class), message, Tier.LOCAL,
                $this$asTransition.context.timeouts.flowTimeout, PinCancelledResult.INSTANCE, null, 32) : null;
    }

    // Builds a CardData event with no payload, key or tag, carrying a PIN error with codes 600 and
    // 9095 and the cancelled activity result; shared through INSTANCE.
    public static final class PinCancelledResult extends Lambda implements Function0 {

        public static final PinCancelledResult INSTANCE = new PinCancelledResult();

        public PinCancelledResult() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new Event.CardData(null, null, null,
                    PinController.PinErrorFactory.error(600, "__85AEBD7FC86DA6EDDD3D1CA753631BE5__",
                            ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue(), 9095, null, 16));
        }

    }
}
