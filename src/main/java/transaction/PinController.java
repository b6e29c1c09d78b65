/*
 * Drives one PIN-entry activity on behalf of a transaction, tagging it with a per-instance
 * requestId so that resume, pause and result intents meant for another controller are logged and
 * ignored. A result intent is turned into an Aborted or CardData event, logged at a level matching
 * the outcome, written into the "pin" metric and dispatched to the transaction. release()
 * unregisters the PinManager's receiver, stops the lifecycle tracker and disables the metric; it
 * runs after a result, on a matching resume and from finish().
 */
package transaction;

import activity.ActivityListener;
import activity.ActivityResult;
import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;

import app.payment2.Deployment;
import app.work.WorkScheduler;
import app.cache.CacheOps;
import app.cache.CacheSource;
import app.cache.Lifetime;
import app.text.ConcatKt;
import app.common2.Switchable;
import app.error.AppError;
import failure.FailureCategory;
import failure.Failure;
import failure.HasFailure;
import failure.FailureException;
import io.renbeza.pin.PinManager;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.core.ActivityHolder;
import app.core.Cancellable;
import app.core.LifecycleTracker;
import log.LogEntry;
import logging.DeferredEntry;
import app.log.RichLogger;
import app.metrics.Metric;
import app.context.SettingsStore;
import app.callback.Aborted;
import app.callback.PaymentState;
import app.callback.ReadUntil;
import app.font.FontUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class PinController implements ActivityListener, CacheSource, Switchable {

    public static final PinErrorFactory FACTORY;

    /**
     * Source of requestId; each constructed controller takes the next value, starting at 1 for the
     * first.
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * Static tracker read by PinErrorFactory.isCancelled, which reports true once its startTime is
     * positive.
     */
    public static final LifecycleTracker activeCounter;

    public final Transaction2 activityHost;

    public final String pinName;

    /**
     * Per-instance tracker: a matching pause starts it, a matching result cancels its stop, and
     * release() stops it; isEnabled reports its state.
     */
    public final LifecycleTracker cancelable;

    /**
     * Non-null until release() runs; release clears it before unregistering, so the receiver is
     * unregistered at most once.
     */
    public PinManager pinManager;

    public final int requestId;

    public PinController(Transaction2 transactionContext) {
        this.activityHost = transactionContext;
        this.pinName = "pin";
        this.cancelable = new LifecycleTracker(null, 11);
        this.pinManager = new PinManager(this);
        this.requestId = instanceCounter.incrementAndGet();
    }

    static {
        PinErrorFactory pinErrorFactory = new PinErrorFactory();
        FACTORY = pinErrorFactory;
        activeCounter = new LifecycleTracker(null, 11);
    }

    @Override
    public final boolean isEnabled() {
        return this.cancelable.isEnabled();
    }

    @Override
    public final void finalize() {
        // Runs when the garbage collector finalizes the controller and only logs; the isLoggable
        // check avoids building an entry when level 2 is off.
        RichLogger logSink = getActivityHost().logSink;
        if (logSink != null && logSink.isLoggable(2)) {
            LogEntry entry = logSink.createEntry(new Object[]{this}, "__D8B0C3EB35F931E0452571E795602ED5521209565F9644850D885F287320F7A9__%s");
            if (entry instanceof DeferredEntry) {
                logSink.emitDeferred(2, entry, logSink.now());
            } else if (entry != null) {
                logSink.emit(2, entry, logSink.now());
            }
        }
    }

    @Override
    public final String getName() {
        return this.pinName;
    }

    @Override
    public final void handleResumeIntent(Intent intent) {
        // The default is this controller's own requestId, so an intent without the extra is
        // treated as belonging to it; only a different id is rejected.
        int intExtra = intent.getIntExtra(String.valueOf(-645362243), this.requestId);
        if (this.requestId != intExtra) {
            getActivityHost().logSink.logFormatted(5, "__4B71344245E5FC5419F445650D4EADB08CEA23DAA729DA1406CC2B004070FF8E__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__1C004D06630578E7349964CCCCDCFDBA__%s", Integer.valueOf(intExtra), Integer.valueOf(this.requestId), this);
            return;
        }

        release();
        RichLogger logSink = getActivityHost().logSink;
        if (logSink != null && logSink.isLoggable(2)) {
            LogEntry entry = logSink.createEntry(new Object[]{this}, "__4A71E78B3E834F752DC865764622F463FBC2333D273C68BC1070300AAD7CD9BA__%s");
            if (entry instanceof DeferredEntry) {
                logSink.emitDeferred(2, entry, logSink.now());
            } else if (entry != null) {
                logSink.emit(2, entry, logSink.now());
            }
        }
    }

    @Override
    public final void handlePauseIntent(Intent intent) {
        int intExtra = intent.getIntExtra(String.valueOf(-645362243), this.requestId);
        if (this.requestId != intExtra) {
            getActivityHost().logSink.logFormatted(5, "__9BF739F542B4A2BAB76CFA5EF1B6512A01AB39E999687DAE20BFAFF99DBC5FB034955B435831EE8E46C33B5504719FC9__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__1C004D06630578E7349964CCCCDCFDBA__%s", Integer.valueOf(intExtra), Integer.valueOf(this.requestId), this);
            return;
        }

        // start(true) records this pause on the tracker before the stop-time check below reads it.
        this.cancelable.start(true);
        RichLogger logSink = getActivityHost().logSink;
        if (logSink != null && logSink.isLoggable(2)) {
            LogEntry entry = logSink.createEntry(new Object[]{this}, "__9BF739F542B4A2BAB76CFA5EF1B6512A92BC64D1BC1E7B496C9A58C99240CD82__%s");
            if (entry instanceof DeferredEntry) {
                logSink.emitDeferred(2, entry, logSink.now());
            } else if (entry != null) {
                logSink.emit(2, entry, logSink.now());
            }
        }

        // Under the tracker's lock, a negative stopTime such as -1 leaves z true and finish(false)
        // is called, which never refreshes the cache; a stopTime of 0 or more keeps the activity
        // open.
        boolean z = true;
        LifecycleTracker cancelable = this.cancelable;
        synchronized (cancelable.lock) {
            if (cancelable.stopTime >= 0L) {
                z = false;
            }
        }
        if (z) {
            finish(false);
        }
    }

    @Override
    public final void handleActivityResult(Intent intent) {
        Transaction2 parentTxn = getActivityHost().getParentTxn();
        // The cache refresh happens before the requestId check, so even a result for another
        // controller refreshes the cache store.
        CacheOps.refresh(parentTxn.chain.getCacheStore(), this);

        int intExtra = intent.getIntExtra(String.valueOf(-645362243), this.requestId);
        if (this.requestId != intExtra) {
            parentTxn.logSink.logFormatted(5, "__C24B932AAB01B9CAE351910E5C026CE1950079963D3F9F209663F7A4B34F5696__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__1C004D06630578E7349964CCCCDCFDBA__%s", Integer.valueOf(intExtra), Integer.valueOf(this.requestId), this);
            return;
        }

        this.cancelable.cancelStop();

        RichLogger logSink = parentTxn.logSink;
        if (logSink != null && logSink.isLoggable(2)) {
            LogEntry entry = logSink.createEntry(new Object[]{this}, "__9F86E3397E4C72E044938A9AA228ED1035903104355FF4A090AA02D3188858AA__%s");
            if (entry instanceof DeferredEntry) {
                logSink.emitDeferred(2, entry, logSink.now());
            } else if (entry != null) {
                logSink.emit(2, entry, logSink.now());
            }
        }

        // An intent without the ACTIVITY_RESULT extra is handled as a cancellation.
        int intExtra2 = intent.getIntExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue());
        ActivityResult[] values = ActivityResult.values();
        int length = values.length;
        int i2 = 0;
        String error;
        // Builds a readable label for logs and metrics: a known code c gives its enum name without
        // the ACTIVITY_RESULT_ prefix, as in SUCCESS[c], and an unknown code such as 42 gives
        // UNKNOWN[42].
        while (true) {
            if (i2 >= length) {
                error = ConcatKt.concat("UNKNOWN[", intExtra2, "]");
                break;
            }
            ActivityResult activityResult = values[i2];
            if (intExtra2 == activityResult.getValue()) {
                error = kotlin.text.StringsKt.replace(activityResult.name(), "ACTIVITY_RESULT_", "", false) + "[" + intExtra2 + "]";
                break;
            }
            i2++;
        }
        app.callback.Event result;
        // Only cancellation yields an Aborted event; every other outcome, including success,
        // yields CardData, whose failure field tells success from failure.
        if (intExtra2 == ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue()) {
            // Flags 25 set bits 1, 8 and 16: category code 13000, detail code copied from the
            // result code c and no extra value, giving the message text followed by (c:c).
            AppError error2 = PinErrorFactory.error(0, "__82FBE3485E42450C2EFE8DD68E411108__", intExtra2, 0, null, 25);
            Deployment deployment2 = Deployment.APP;
            result = new Aborted(deployment2, error2);
        } else if (intExtra2 == ActivityResult.ACTIVITY_RESULT_SUCCESS.getValue()) {
            byte[] byteArrayExtra = intent.getByteArrayExtra("PIN_BLOCK");
            byte[] byteArrayExtra2 = intent.getByteArrayExtra("PIN_KEY");
            byte[] byteArrayExtra3 = intent.getByteArrayExtra("PIN_KCV");
            // Success needs all three arrays; the first absent one decides the detail code, 9081
            // for the block, 9082 for the key and 9083 for the KCV.
            if (byteArrayExtra == null) {
                // Flags 17 set bits 1 and 16 only, so the given 9081 is kept as the detail code,
                // with code 13000 and no extra value.
                AppError error3 = PinErrorFactory.error(0, "__97E1B1C556E7E5B8ED857ADB599A233AF010CCBF096695505F136C971F37297D__", intExtra2, 9081, null, 17);
                result = new Event.CardData(null, null, null, error3);
            } else if (byteArrayExtra2 == null) {
                AppError error4 = PinErrorFactory.error(0, "__E59A4160A750D0E0A80CD16FF62A4A33__", intExtra2, 9082, null, 17);
                result = new Event.CardData(null, null, null, error4);
            } else if (byteArrayExtra3 == null) {
                AppError error5 = PinErrorFactory.error(0, "__151AC57D77042D29AE4374AEC0A8FD403D048073A83809393EA7FAFA5E140977__", intExtra2, 9083, null, 17);
                result = new Event.CardData(null, null, null, error5);
            } else {
                result = new Event.CardData(byteArrayExtra, byteArrayExtra2, byteArrayExtra3, null);
            }
        } else if (intExtra2 == ActivityResult.ACTIVITY_RESULT_FAILURE_KM_FAIL.getValue()) {
            WorkScheduler scheduler = parentTxn.chain.getOverlayState();
            // A key-management failure also enqueues a pin job when a scheduler is available;
            // without one only the error is reported.
            if (scheduler != null) {
                WorkScheduler.enqueue$default(scheduler, 500, null, "pin", 0, new PinEntryParamsBuilder(null), 26);
            }
            AppError error6 = PinErrorFactory.error(0, "__3DAD775E4C0753CE3D042D4774253EE0__", intExtra2, 9084, null, 17);
            result = new Event.CardData(null, null, null, error6);
        } else if (intExtra2 == ActivityResult.ACTIVITY_RESULT_CANCELLED_PAUSED.getValue() || intExtra2 == ActivityResult.ACTIVITY_RESULT_LOST_FOCUS.getValue()) {
            // Flag 1 alone keeps the explicit detail code 9080 and extra value 1; the paused,
            // lost-focus and overlaid cases below all share this error.
            AppError error7 = PinErrorFactory.error(0, "__2DF2A897A6DB15D7359AA38E6D41C527__", intExtra2, 9080, 1, 1);
            result = new Event.CardData(null, null, null, error7);
        } else if (intExtra2 == ActivityResult.ACTIVITY_RESULT_FAILURE_OVERLAID_FULL.getValue()) {
            AppError error8 = PinErrorFactory.error(0, "__2DF2A897A6DB15D7359AA38E6D41C527__", intExtra2, 9080, 1, 1);
            result = new Event.CardData(null, null, null, error8);
        } else if (intExtra2 == ActivityResult.ACTIVITY_RESULT_FAILURE_OVERLAID_PART.getValue()) {
            SettingsStore settingsStore = parentTxn.chain.getSettingsStore();
            ReadUntil value = settingsStore.getReadUntil();
            // An unset setting falls back to ReadUntil.current.
            if (value == null) {
                value = ReadUntil.current;
            }
            // A partly overlaid PIN screen keeps the card in until removal
            if (value == ReadUntil.UNTIL_CARD_READ) {
                ReadUntil value2;
                if (value == null) {
                    value2 = ReadUntil.current;
                } else {
                    value2 = value;
                }
                // With value equal to UNTIL_CARD_READ here, the setting is switched to
                // UNTIL_CARD_REMOVED_ON_PIN.
                settingsStore.setReadUntil(value2 == ReadUntil.UNTIL_CARD_READ ? ReadUntil.UNTIL_CARD_REMOVED_ON_PIN : ReadUntil.UNTIL_CARD_REMOVED);
                ReadUntil value3 = settingsStore.getReadUntil();

                // The value is read back from the store and logged at level 5 only if it differs
                // from the one before the change.
                if (value != value3) {
                    parentTxn.eventLog.logFormatted(5, "__5E539C28601CB5992B7822F07443C639FEA2F72C09E5464D07D3703D7D8ABDC2B0831DFB5F7CA13ED7F3DAB6CCF5B4269E806C7490C9DFD421E78556AD300F94181CCBE14885F7D7B7D5274C91A40C4229F330407049EF2411E4414F88FF8706__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__", value, value3, parentTxn.context.getId());
                }
            }
            AppError error9 = PinErrorFactory.error(0, "__2DF2A897A6DB15D7359AA38E6D41C527__", intExtra2, 9080, 1, 1);
            result = new Event.CardData(null, null, null, error9);
        } else {
            AppError error10 = PinErrorFactory.error(0, "__274AC7A12C9A12E1A357B97EC87AA04C__", intExtra2, 9090, null, 17);
            result = new Event.CardData(null, null, null, error10);
        }
        Pair pair;
        // The first number is the log level for the result line: 4 for a successful CardData, 6
        // for a failed one and 5 for Aborted, each paired with the metric status.
        if (result instanceof Event.CardData) {
            if (((Event.CardData) result).failure == null) {
                pair = new Pair<>(4, PaymentState.Status.SUCCEEDED);
            } else {
                pair = new Pair<>(6, PaymentState.Status.FAILED);
            }
        } else {
            pair = new Pair<>(5, PaymentState.Status.ABORTED);
        }
        int intValue = ((Number) pair.getFirst()).intValue();
        PaymentState.Status status = (PaymentState.Status) pair.getSecond();
        RichLogger logSink2 = parentTxn.eventLog;
        HasFailure stored;
        // The cause is attached only when the event implements HasFailure and carries a failure.
        if (result instanceof HasFailure) {
            stored = (HasFailure) result;
        } else {
            stored = null;
        }
        Failure failure;
        FailureException exception;
        if (stored != null && (failure = stored.getFailure()) != null) {
            exception = failure.getException();
        } else {
            exception = null;
        }
        logSink2.logErrorWithCause(intValue, exception, "__4484F937821AB1068619B967B1FC5198B68F46066CC2E3C040F2B4979018B26A__%s__9F8260C264EAF02DACA0C8929E148B88__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__", Integer.valueOf(intExtra2), error, parentTxn.context.getId());
        Metric metric = null;
        // Any exception from looking up the metric is swallowed, so an absent metric just skips
        // recording.
        try {
            metric = parentTxn.getMetric(this.pinName);
        } catch (Exception unused) {
        }
        if (metric != null && metric.isEnabled()) {
            try {
                metric.setObject(status, "pin_result");
                metric.setString("pin_result_code", error);
            } finally {
                metric.setEnabled(false);
            }
        }
        // The event is dispatched before release(), so the transaction sees the outcome while the
        // receiver is still registered.
        parentTxn.dispatch(result, null);
        release();
    }

    /**
     * While the tracker is starting, only its pending stop is cancelled and nothing is closed or
     * released; otherwise z chooses whether the cache is refreshed first.
     */
    public final void finish(boolean z) {
        if (this.cancelable.isStarting()) {
            this.cancelable.cancelStop();
        } else {
            Transaction2 activityHost = getActivityHost();
            if (z) {
                CacheOps.refresh(activityHost.chain.getCacheStore(), this);
            }
            ActivityHolder tracker = activityHost.chain.getUi().activityTracker;
            KClass nativeActivityClass = Reflection.getOrCreateKotlinClass(NativeActivity.class);
            boolean closed;
            // Close the PIN activity if it is still the current one
            synchronized (tracker) {
                // Reading and clearing the current activity under the holder's lock keeps the
                // check and the clear together against other code locking the same holder; an
                // activity that is not a NativeActivity is left alone.
                Activity activity = tracker.getCurrent();
                if (nativeActivityClass.isInstance(activity)) {
                    if (activity != null) {
                        activity.finish();
                    }
                    tracker.setCurrent(null);
                    closed = true;
                } else {
                    closed = false;
                }
            }
            // The close is logged outside the lock, and release() runs whether or not an activity
            // was closed.
            if (closed) {
                activityHost.logSink.logFormatted(6, "__1CDDD483188693F08F8A2FBFBCB167BE262B00B1BBB21C6F67FD9EA6FB21116C__");
            }
            release();
        }
    }

    /**
     * Returns the parent of the stored transaction, not the transaction itself; release, finish
     * and the intent handlers reach logging, caches and UI starting from it.
     */
    public final Transaction2 getActivityHost() {
        return this.activityHost.getParentTxn();
    }

    /**
     * Unregistering happens once because pinManager is cleared first, but stopping the tracker and
     * disabling the metric run on every call.
     */
    public final void release() {
        PinManager pinManager = this.pinManager;
        if (pinManager != null) {
            this.pinManager = null;
            Transaction2 activityHost = getActivityHost();
            RichLogger logSink = activityHost.logSink;
            try {
                Context appContext = activityHost.chain.getAppContext().getApplication();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "context");
                appContext.getApplicationContext().unregisterReceiver(pinManager.receiver);
            } catch (Throwable th) {
                if (logSink != null) {
                    logSink.logThrowable(5, th, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", th.toString());
                }
            }
        }
        this.cancelable.stop();
        Transaction2 activityHost2 = getActivityHost();
        Metric metric = null;
        try {
            metric = activityHost2.getMetric(this.pinName);
        } catch (Exception unused) {
        }
        if (metric != null) {
            metric.setEnabled(false);
        }
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{FontUtils.idOf(this.activityHost), Integer.valueOf(this.requestId), this.cancelable}, false);
    }

    @Override
    public final Lifetime policyFor(String str) {
        // Every cache key gets the same lifetime policy.
        return new Lifetime(2, 0L, null, 6);
    }

    public static final class PinErrorFactory implements Cancellable {
        /**
         * Bit flags in i4 pick defaults: bit 1 replaces i with 13000, bit 8 sets the detail code
         * i3 to the result code i2, and bit 16 drops num; other bits are not read here.
         */
        public static AppError error(int i, String str, int i2, int i3, Integer num, int i4) {
            PinErrorFactory factory = PinController.FACTORY;
            int i5 = (i4 & 1) != 0 ? 13000 : i;
            if ((i4 & 8) != 0) {
                i3 = i2;
            }
            Integer num2 = (i4 & 0x10) != 0 ? null : num;
            FailureCategory category = FailureCategory.PIN;
            String message = str + " (" + i2 + ":" + i3 + ")";
            return new AppError(null, null, category, i5, Integer.valueOf(i3), 0, num2, message, Integer.valueOf(i2), null, null, null, 14691);
        }

        @Override
        public final boolean isCancelled() {
            LifecycleTracker lifecycleTracker = PinController.activeCounter;
            boolean z;
            synchronized (lifecycleTracker.lock) {
                // isCancelled is true once the shared activeCounter has a positive startTime, read
                // under its lock.
                z = lifecycleTracker.startTime > 0L;
            }
            return z;
        }
    }

}
