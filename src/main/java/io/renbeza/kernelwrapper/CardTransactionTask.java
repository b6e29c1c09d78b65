/*
 * Runs one contactless card transaction as a scheduler task that is driven by queued events.
 * Listener callbacks from the NFC session task only queue events, and processEvents handles one
 * event per tick. Two values track progress: a small integer state for NFC setup, and a
 * TransactionState2 card state that is reported to the callback. INIT_NFC attaches or reuses an
 * NFC session; a successful init creates the Transaction and starts the native kernel, or in
 * cardFirst mode waits for a card and reads its AID list. Errors, timeouts and finish each lead to
 * one delivered result, and the session is then handed to a LingerTask for reuse. pendingEvents is
 * guarded by eventLock and state by stateLock; restart takes stateLock and then eventLock.
 */
package io.renbeza.kernelwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import card.CardCommands;

import nfc.ErrorCode;
import nfc.LingerTask;
import nfc.Logger;
import nfc.NameLookup;
import nfc.NativeError;
import nfc.NfcError;
import nfc.NfcSessionTask;
import nfc.SessionListener;
import nfc.StateListener;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import nfc.TransactionState2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.task.Task2;
import app.task.TaskScheduler;

@SuppressLint("DefaultLocale")
public final class CardTransactionTask extends Task2 implements StateListener {

    public static final String TAG = CardTransactionTask.class.getSimpleName();

    /**
     * NFC setup states. Only STARTING_NFC and WAITING_NFC arm the 3-second watchdog in setState,
     * and restart only re-initialises from TRANSACTION_ACTIVE.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_STARTING_NFC = 2;
    private static final int STATE_WAITING_NFC = 3;
    private static final int STATE_HAS_NFC = 4;
    private static final int STATE_TRANSACTION_ACTIVE = 5;
    static final int STATE_COMPLETE = 6;

    /**
     * Event codes are queued by enqueue and handled one per tick in processEvents. After a
     * timeout, only TRY_FINISH and RESTART are still dispatched.
     */
    private static final int EVENT_INIT_NFC = 1;
    private static final int EVENT_START_NFC_TRANSACTION = 2;
    private static final int EVENT_INIT_NFC_COMPLETE = 3;
    private static final int EVENT_NFC_READ_COMPLETED = 4;
    private static final int EVENT_NFC_LOST = 5;
    private static final int EVENT_NFC_READER_DISABLED = 6;
    private static final int EVENT_UPDATE_TRANSACTION_STATE = 7;
    private static final int EVENT_RESTART = 8;
    private static final int EVENT_TRY_FINISH = 9;

    // commands passed to NfcSessionTask.enqueueCommand
    private static final int COMMAND_START_SESSION = 1;
    private static final int COMMAND_START_READER = 2;
    private static final int COMMAND_STOP_SESSION = 4;
    private static final int COMMAND_ATTACH_ACTIVITY = 6;

    /**
     * Every access to this list is made while holding eventLock, so listener callbacks and the
     * tick can both use it.
     */
    public final ArrayList<QueuedEvent> pendingEvents = new ArrayList<>();
    public final Object eventLock = new Object();
    public final Object stateLock = new Object();
    public int state = STATE_IDLE;
    public final Object initLock = new Object();
    public boolean initialized = true;
    /**
     * When true, no native transaction is started: the reader waits for a card, its AID list is
     * read, and that list becomes the result.
     */
    public volatile boolean cardFirst = false;
    public TransactionState2 cardState = TransactionState2.UNDEFINED;

    public TransactionParamsNative params;
    public SessionListener callback;
    public Logger logger;
    public WeakReference<Activity> activityRef;
    public int slot;
    public boolean timingEnabled;
    /**
     * Absolute wall-clock time in ms that bounds the whole transaction, e.g. a 30 s pollingTimeout
     * gives construction time + 30000.
     */
    public long deadline;
    public NfcError nfcError;
    /**
     * tryFinish will not finish a running transaction while this is null, and finish uses it only
     * when aidListResult is null.
     */
    public TransactionResult2 partialResult = null;
    public TransactionResult2 aidListResult = null;
    public byte[][] aidList = null;
    public NfcSessionTask nativeTask = null;
    public long phaseStartTime = 0;
    public long readCycleStartTime = 0;
    public long readCycleCount = 0;
    public Transaction transaction = null;
    /**
     * Number of extra native start attempts, so up to four attempts are made in total.
     * handleNfcResult resets it to 3 after a tag disconnect.
     */
    public int startRetries = 3;
    /**
     * Watchdog time set by setState, 3000 ms after entering STARTING_NFC or WAITING_NFC; it is
     * checked only while in those states.
     */
    public long stateDeadline = 0;
    public long lastTickTime;
    /**
     * Guards deliverResult so the callback receives at most one result until restart clears it.
     */
    public boolean resultDelivered = false;
    public boolean completedReported = false;
    public boolean timedOut = false;

    public CardTransactionTask(final TransactionParams params, final SessionListener callback, final Logger logger,
                        final Activity activity, final int slot, final boolean cardFirst,
                        final boolean timingEnabled) {

        super(callback, 0, "CardTxnTask");

        // A missing activity or missing required inputs does not throw; instead the task starts
        // with TRY_FINISH, so finish reports an UNKNOWN_ERROR result.
        boolean error = activity==null;

        if (callback!=null && logger!=null &&
            params.terminalType!=null && params.transactionType!=null) {
            // pollingTimeout is in seconds; the factor 1000 converts it to ms for comparison with
            // currentTimeMillis.
            deadline = System.currentTimeMillis() + (params.pollingTimeout * 1000);

            TransactionParamsNative paramsN = null;
            // The app files path comes from the activity, so native parameters are only built when
            // an activity is present.
            if (activity != null) {
                final String filesPath = activity.getFilesDir().getAbsolutePath();
                paramsN = new TransactionParamsNative(params.cardWaitStrategy, params.transactionType,
                    params.transactionCurrencyCode, params.transactionCurrencyExponent,
                    params.amount, params.amountOther, params.sequence, params.preferredAid,
                    params.terminalType, params.terminalCountryCode, params.merchantNameAndLocation,
                    params.merchantId, params.pollingTimeout, filesPath);
            }

            this.params = paramsN;
            this.callback = callback;
            this.logger = logger;
            this.activityRef = new WeakReference<>(activity);
            this.slot = slot;
            this.timingEnabled = timingEnabled;
            this.cardFirst = cardFirst;
        } else {
            error = true;
        }

        // The first event decides the path: INIT_NFC begins NFC setup, while TRY_FINISH goes
        // straight to finishing with a failure result.
        int start = EVENT_INIT_NFC;
        if (error) {
            if (logger != null) {
                logger.log(TAG, Log.ERROR, String.format("Card transaction %d -> params error", id));
            }
            start = EVENT_TRY_FINISH;
        }

        enqueue(start, null);
    }

    @Override
    public final void processEvents() {

        // The tick time is stored so the timeout checks below and the reschedule delay at the end
        // measure from the same instant.
        lastTickTime = System.currentTimeMillis();

        if (timedOut==false) {
            int stateSnap;
            synchronized (stateLock) {
                stateSnap = state;
            }

            // There are two timeouts: the overall deadline, and the 3 s watchdog that applies only
            // while NFC is starting or waiting.
            if (lastTickTime > deadline) {
                timedOut = true;
            } else if ((stateSnap == STATE_STARTING_NFC || stateSnap == STATE_WAITING_NFC) &&
                lastTickTime > stateDeadline) {
                timedOut = true;

                // dispose of stuck NFC task
                if (nativeTask != null) {
                    // The stuck session task is taken out of the scheduler's list while holding
                    // its lock, and finish is called after unlocking. A taskId of 0 would match
                    // the first non-null task, which is why attachNativeTask never hands out key
                    // 0.
                    final TaskScheduler sched = scheduler;
                    final int taskId = nativeTask.id;
                    sched.lock.lock();
                    Task2 removed = null;
                    int index = 0;
                    try {
                        for (; index < sched.tasks.size(); index++) {
                            final Task2 item = sched.tasks.get(index);
                            if (item != null && (item.id == taskId || taskId == 0)) {
                                removed = item;
                                sched.tasks.remove(item);
                                break;
                            }
                        }
                    } finally {
                        sched.lock.unlock();
                    }
                    if (removed != null) {
                        removed.finish();
                    }
                    nativeTask = null;
                }
            }
        }

        QueuedEvent event = null;
        synchronized (eventLock) {
            // Sorting only orders state-update events among themselves, because compareTo returns
            // 0 for every other pair. Collections.sort is stable, so all other events keep their
            // queue order.
            final int size = pendingEvents.size();
            if (size > 0) {
                if (size > 1) {
                    // sort events based on transaction state
                    Collections.sort(pendingEvents);
                }
                event = pendingEvents.get(0);
                pendingEvents.remove(0);
            }
        }

        // After a timeout, any other dequeued event is dropped and tryFinish runs instead, so each
        // later tick moves toward finishing.
        if (event == null || (timedOut && event.code!=EVENT_TRY_FINISH && event.code!=EVENT_RESTART)) {
            if (timedOut) {
                tryFinish();
            }
        } else {
            switch (event.code) {
                case EVENT_INIT_NFC:
                    attachNativeTask();
                    break;
                case EVENT_START_NFC_TRANSACTION:

                    // short pause before starting the native transaction
                    try {
                        // The sleep blocks this tick for 800 ms before each start attempt,
                        // including each retry queued by startNativeTransaction.
                        Thread.sleep(800);
                    } catch (final InterruptedException e) {
                    }

                    if (!startNativeTransaction()) {
                        finish();
                    }
                    break;
                // Sent by onInitResult after a successful NFC init. The Transaction is created
                // only while the activity is still alive; if it is gone, an ACTIVITY_GONE result
                // is delivered before finishing.
                case EVENT_INIT_NFC_COMPLETE: {

                    boolean canStart = false;
                    if (activityRef!=null) {
                        final Activity activity = activityRef.get();
                        if (activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
                            transaction = new Transaction(this, logger);
                            canStart = true;
                        } else {
                            deliverResult(new TransactionResult2(TransactionResult.FAILED,
                                ErrorCode.ACTIVITY_GONE, null));
                        }
                    }
                    if (canStart) {
                        canStart = startNativeTransaction();
                    }

                    if (!canStart) {
                        finish();
                    }

                    // prevent any further use of the activity reference
                    activityRef = null;
                }
                break;
                case EVENT_NFC_READ_COMPLETED:
                    handleNfcResult(event);
                    break;
                // Queued by onSessionInterrupted. In cardFirst mode this is where the card is
                // read; otherwise it marks a running native transaction as connected.
                case EVENT_NFC_LOST:
                    callback.onSessionInterrupted(id);
                    if (timingEnabled) {
                        phaseStartTime=System.currentTimeMillis();
                    }
                    if (cardFirst) {
                        boolean finishing = true;
                        // Trace: the card state reports PREPROCESSING, then PROCESSING, then the
                        // AID list exchange. A non-empty reply moves to CARD_CAN_BE_REMOVED and
                        // then COMPLETED, and queues RESTART followed by TRY_FINISH.
                        updateCardState(TransactionState2.PREPROCESSING_CARD);
                        try {
                            updateCardState(TransactionState2.PROCESSING_CARD);
                            // send get aid list command
                            final byte[] response = exchangeApdu(CardCommands.AID_LIST_COMMAND);
                            if (response.length > 0) {
                                updateCardState(TransactionState2.CARD_CAN_BE_REMOVED);
                                final byte[][] aids = CardCommands.parseAidList(response);
                                updateCardState(TransactionState2.COMPLETED);
                                // A reply that parses to no AIDs still ends the transaction, but
                                // as FAILED with NO_AIDS_FOUND.
                                if (aids != null && aids.length > 0) {
                                    aidListResult = new TransactionResult2(aids,
                                        TransactionResult.AID_LIST_READ_OK, ErrorCode.NONE);
                                } else {
                                    aidListResult = new TransactionResult2(aids,
                                        TransactionResult.FAILED, ErrorCode.NO_AIDS_FOUND);
                                }
                                // RESTART is queued ahead of TRY_FINISH. restart either
                                // re-initialises NFC or replaces the queue with a single
                                // TRY_FINISH.
                                enqueue(EVENT_RESTART, null);
                            } else {
                                // An empty reply means the tag went away (see exchangeApdu), so
                                // nothing is queued and the task keeps waiting for another card.
                                finishing = false;
                            }
                        } catch (final RuntimeException e) {
                            logger.log(TAG, Log.ERROR,
                                String.format(
                                    "Card transaction %d -> getAidList failed to read from card. (Reason: %s)",
                                    id, e.getClass().getCanonicalName()));
                        }
                        if (finishing) {
                            enqueue(EVENT_TRY_FINISH, null);
                        }
                    } else if (transaction!=null && transaction.started) {
                        transaction.setIsConnected(true);
                    }
                    break;
                case EVENT_NFC_READER_DISABLED:

                    releaseCard();
                    break;
                case EVENT_UPDATE_TRANSACTION_STATE:
                    updateCardState((TransactionState2) event.payload);
                    break;
                case EVENT_RESTART:
                    restart();
                    break;
                case EVENT_TRY_FINISH:
                    tryFinish();
                    break;
            }
        }

        // default processing interval
        int scheduleTime = 0;
        if (timedOut==false) {
            synchronized (stateLock) {
                final long timeLeft = (state != STATE_STARTING_NFC && state != STATE_WAITING_NFC
                    ? deadline : stateDeadline) - lastTickTime;
                scheduleTime = timeLeft > 0 ? (int) timeLeft : 0;
            }
        }

        delay = scheduleTime;

        synchronized (eventLock) {
            // Events still queued override the delay, so the rest of the queue is handled on the
            // next tick without waiting.
            if (!pendingEvents.isEmpty()) {
                // fast track any further events
                delay = 0;
            }
        }
    }

    /**
     * Finishes at once unless a started native transaction has not yet produced partialResult. In
     * that case the transaction is cancelled if still running, the task is marked COMPLETE and
     * left alive, and a later call must find partialResult set before it can finish.
     */
    public final void tryFinish() {

        boolean finishing = true;

        if (transaction!=null && transaction.started) {
            if (!transaction.stopped && partialResult==null) {
                transaction.cancel();
            }
            if (partialResult==null) {
                finishing = false;
            }
            if (finishing==false) {
                setState(STATE_COMPLETE);
            }
        }

        if (finishing) {
            finish();
        }
    }

    @Override
    public final void finish() {

        // Queued events are discarded here, but interrupt and disconnect events are first passed
        // on as callbacks so the listener still sees them.
        synchronized (eventLock) {

            notifyPendingCallbacks();
            pendingEvents.clear();

            // make sure we get cleaned up asap
            delay = 0;
        }

        super.finish();

        // Reached only if a running native transaction was never stopped or cancelled; it is
        // cancelled here and the outcome is logged.
        if (transaction!=null && transaction.started && !transaction.stopped && partialResult==null) {
            final NativeError result = transaction.cancel();
            logger.log(TAG, Log.ERROR,
                String.format(
                    "Card transaction %d -> Native stopped during shutdown, shouldn't happen. Native reply %b",
                    id, result==NativeError.None));
        }

        if (resultDelivered==false) {
            TransactionResult2 final_result;
            // Result choice when none was delivered. A timeout while NFC was starting or waiting
            // is reported as NFC_NOT_RESPONDING, and any other timeout as TIMEOUT. Without a
            // timeout the order is aidListResult, then partialResult, then UNKNOWN_ERROR.
            if (timedOut) {
                final int stateSnap = state;

                if (stateSnap==STATE_STARTING_NFC || stateSnap==STATE_WAITING_NFC) {
                    // hung NFC
                    final_result = new TransactionResult2(TransactionResult.FAILED, ErrorCode.NFC_ERROR,
                        NfcError.NFC_NOT_RESPONDING);
                } else {
                    // transaction taking too long
                    final_result = new TransactionResult2(TransactionResult.FAILED, ErrorCode.TIMEOUT, null);
                }
            } else {
                final_result = aidListResult;
                if (final_result==null) {
                    final_result = partialResult;
                    if (final_result==null) {
                        final_result = new TransactionResult2(TransactionResult.FAILED, ErrorCode.UNKNOWN_ERROR, null);
                    }
                }
            }
            deliverResult(final_result);
        }
    }

    @Override
    public final void cancel() {
        throw null;
    }

    /**
     * Setting delay to 0 makes the task run again as soon as possible. The list itself is only
     * changed under eventLock.
     */
    public final void enqueue(final int code, final Object payload) {

        synchronized (eventLock) {
            pendingEvents.add(new QueuedEvent(code, payload));
        }

        delay = 0;
        super.cancel();
    }

    /**
     * Re-runs NFC setup only from TRANSACTION_ACTIVE, which handleNfcResult sets after a tag
     * disconnect outside cardFirst mode. Results, the delivery flags and the transaction's
     * started/stopped flags are reset, and the card state goes back to UNDEFINED before INIT_NFC
     * is queued. In any other state the queue is replaced by a single TRY_FINISH.
     */
    public final void restart() {

        boolean ok = false;

        synchronized (stateLock) {
            if (state==STATE_TRANSACTION_ACTIVE) {
                partialResult = null;
                aidListResult = null;

                setState(STATE_IDLE);
                resultDelivered = false;
                completedReported = false;

                if (transaction!=null) {
                    transaction.started = false;
                    transaction.stopped = false;
                }
                updateCardState(TransactionState2.UNDEFINED);
                enqueue(EVENT_INIT_NFC, null);
                ok = true;
            }
        }

        if (!ok) {
            synchronized (eventLock) {
                notifyPendingCallbacks();
                pendingEvents.clear();
                // The event is added directly rather than through enqueue; the end of
                // processEvents still sees a non-empty queue and sets delay to 0.
                pendingEvents.add(new QueuedEvent(EVENT_TRY_FINISH, null));
            }
        }
    }

    /**
     * Leaving WAITING_NFC for IDLE also switches off the 3 s watchdog, because processEvents only
     * checks stateDeadline in STARTING_NFC and WAITING_NFC.
     */
    @Override
    public final void onReaderModeChanged() {

        synchronized (stateLock) {
            if (state == STATE_WAITING_NFC) {
                setState(STATE_IDLE);
            }
        }
    }

    @Override
    public final void onSessionInterrupted(final int id) {

        synchronized (initLock) {
            initialized = false;
        }
        enqueue(EVENT_NFC_LOST, null);
    }

    @Override
    public final void onTagDisconnected() {

        enqueue(EVENT_NFC_READER_DISABLED, null);
    }

    /**
     * Only acted on while in STARTING_NFC, so init results arriving in any other state are
     * ignored. A failed init takes the same path as a read error, carrying the NfcError as the
     * event payload.
     */
    @Override
    public final void onInitResult(final int id, final NfcError error) {
        boolean interesting = false;
        final int stateSnap;

        synchronized (stateLock) {
            stateSnap = state;
            if (state == STATE_STARTING_NFC) {
                setState(STATE_IDLE);
                interesting = true;
            }
        }

        if (interesting) {
            // NFC_ALREADY_INITIALIZED counts as success, so reusing an already running session
            // still goes on to start the transaction.
            if (error == NfcError.NONE || error == NfcError.NFC_ALREADY_INITIALIZED) {
                enqueue(EVENT_INIT_NFC_COMPLETE, null);
            } else {
                logger.log(TAG, Log.ERROR,
                    String.format("Card transaction %d -> NFC init error while waiting for %s",
                        this.id, NameLookup.sessionEventName(stateSnap)));
                enqueue(EVENT_NFC_READ_COMPLETED, error);
            }
        }
    }

    @Override
    public final void onError(final int id, final NfcError error) {
        enqueue(EVENT_NFC_READ_COMPLETED, error);
    }

    /**
     * Handles NFC errors on the event thread. Wrong tag types are ignored and a disconnect sends
     * the transaction back to waiting for a card; every other error delivers a FAILED NFC_ERROR
     * result and ends the task.
     */
    public final void handleNfcResult(final QueuedEvent event) {

        final NfcError error = (NfcError) event.payload;
        final int stateSnap;

        synchronized (stateLock) {
            stateSnap = state;
        }

        boolean proceed = true;

        // report error immediately
        if (error!=NfcError.NFC_TAG_DISCONNECTED) {
            callback.onError(id, error);
        }

        // Any error ends the start or wait phase, which also stops the watchdog timeout.
        if (stateSnap==STATE_STARTING_NFC || stateSnap==STATE_WAITING_NFC) {
            setState(STATE_IDLE);
        }

        if (error==NfcError.NFC_WRONG_TAG_TYPE) {
            // ignore
            proceed = false;
        } else if (error==NfcError.NFC_TAG_DISCONNECTED) {
            releaseCard();
            // Outside cardFirst mode the native transaction is cancelled and the state becomes
            // TRANSACTION_ACTIVE. That lets a later RESTART re-run NFC setup, with a fresh retry
            // budget and state notifications turned off.
            if (!cardFirst) {
                if (transaction != null) {
                    transaction.cancel();
                }
                startRetries = 3;
                setState(STATE_TRANSACTION_ACTIVE);
                if (transaction != null) {
                    transaction.notifyState = false;
                }
            }
            updateCardState(TransactionState2.PREPARING);
            // wait half a second before continuing
            if (!cardFirst) {
                try {
                    Thread.sleep(500);
                } catch (final InterruptedException e) {
                }
            } else {
                updateCardState(TransactionState2.AWAITING_CARD);
            }
            proceed = false;
        }

        if (proceed) {
            deliverResult(new TransactionResult2(TransactionResult.FAILED,
                ErrorCode.NFC_ERROR, error));
            // deliverResult has already set resultDelivered, so neither path below reports a
            // second result.
            if (transaction!=null && transaction.started) {
                tryFinish();
            } else {
                finish();
            }
        }
    }

    /**
     * Tells the listener the tag is gone, marks a running transaction as disconnected, and drops
     * HAS_NFC back to IDLE.
     */
    public final void releaseCard() {

        callback.onTagDisconnected();

        if (transaction != null && transaction.started) {
            if (!transaction.stopped) {
                transaction.setIsConnected(false);
            }
        }

        synchronized (stateLock) {
            if (state == STATE_HAS_NFC) {
                setState(STATE_IDLE);
            }
        }
    }

    /**
     * With no current session, the first LingerTask in the scheduler is searched for a
     * reader-enabled session to take over; otherwise a new session task is created. With an
     * existing session, the session is restarted and a new transaction start is queued.
     */
    public final void attachNativeTask() {

        final int sessionKey = id;

        NfcSessionTask task = nativeTask;
        if (task == null) {
            // Entering STARTING_NFC arms the 3 s watchdog; onInitResult is expected to move the
            // state on before it expires.
            setState(STATE_STARTING_NFC);

            int loop = 0;

            // attach to existing NFC session or create a new one
            Task2 candidate = null;
            final Kernel kernel = (Kernel) scheduler;
            kernel.lock.lock();
            try {
                while (loop < kernel.tasks.size()) {
                    final Task2 item = kernel.tasks.get(loop);
                    if (item instanceof LingerTask) {
                        candidate = item;
                        break;
                    }
                    loop++;
                }
            } finally {
                kernel.lock.unlock();
            }

            task = null;
            LingerTask lt;
            if (candidate instanceof LingerTask) {
                lt = (LingerTask) candidate;

                // The session is detached from the LingerTask under its lock so the two tasks
                // never both own it. The LingerTask is cancelled even when its session is not
                // taken.
                synchronized (lt.lock) {
                    NfcSessionTask nst = lt.session;
                    if (nst != null && nst.readerEnabled) {
                        lt.session = null;
                        task = nst;
                    }
                }

                lt.cancel();
            }

            if (task == null) {
                task = new NfcSessionTask(this, this.activityRef.get(), logger, sessionKey);
                final TaskScheduler kern = scheduler;
                int key = kern.nextId.incrementAndGet();
                // Key 0 is skipped, including when incrementAndGet wraps to 0, because the
                // stuck-task removal in processEvents treats id 0 as matching any task.
                if (key == 0) {
                    key = kern.nextId.incrementAndGet();
                }
                kern.schedule(task, key);
            } else {
                // reuse NFC task, but notify the callback of the new owner
                task.sessionKey = sessionKey;
                task.callback = this;

                // check if we really need to forward the activity to the task
                final Activity existing = task.activityRef.get();
                if (activityRef != null) {
                    final Activity last = activityRef.get();
                    if (last != null && existing != last) {
                        task.enqueueCommand(COMMAND_ATTACH_ACTIVITY, last);
                    }
                }

                task.enqueueCommand(COMMAND_START_SESSION, null);
            }

        } else {
            // Restart path: the session is stopped, then polled every 50 ms for up to 3000 ms (60
            // polls) until the tag is released, and then started again.
            task.enqueueCommand(COMMAND_STOP_SESSION, null);

            // max 3 seconds
            int loopCount = 0;
            while (task.isTagConnected() && loopCount < 3000) {
                try {
                    Thread.sleep(50);
                    loopCount += 50;
                } catch (final InterruptedException e) {
                }
            }

            task.enqueueCommand(COMMAND_START_SESSION, null);
            // The activity is recovered from the session task because the INIT_NFC_COMPLETE
            // handler cleared activityRef.
            this.activityRef = new WeakReference<>(task.activityRef.get());

            if (transaction!=null) {
                transaction.notifyState = true;
            }

            enqueue(EVENT_START_NFC_TRANSACTION, null);
        }

        nativeTask = task;
    }

    /**
     * A true return means the next step was queued: either a retry, or the reader was started in
     * WAITING_NFC. On false, the caller calls finish, and a failure result has usually been
     * delivered already.
     */
    public final boolean startNativeTransaction() {

        if (timingEnabled) {
            phaseStartTime = System.currentTimeMillis();
        }

        boolean ok = false;
        boolean abort = false;

        // Starting is refused when there is no transaction or parameters, when a transaction is
        // already running, or when the card state is already COMPLETED. A refusal still goes
        // through the retry logic below.
        if (transaction==null || params==null || transaction.started || cardState==TransactionState2.COMPLETED) {
            final Object nativeR = transaction==null ? "null" : transaction.started;
            logger.log(TAG, Log.ERROR,
                String.format(
                    "Card transaction %d -> Did not try to start native transaction because -" +
                        " nativeActive: %b transactionState: %s", id,
                    nativeR, cardState));
        } else {
            int timeout = 0;
            // Remaining time is floored to whole seconds, e.g. 2999 ms left gives 2 and 999 ms
            // gives 0. A value of 0 ends the transaction with TIMEOUT instead of starting it.
            final long timeLeft = deadline - System.currentTimeMillis();
            if (timeLeft > 0) {
                timeout = (int) (timeLeft / 1000);
            }

            if (timeout <= 0) {
                // no point continuing transaction
                deliverResult(new TransactionResult2(TransactionResult.FAILED, ErrorCode.TIMEOUT, null));
                abort = true;
            } else if (cardFirst) {
                // cardFirst mode only reports the waiting states; the card is read later in the
                // NFC_LOST handler.
                updateCardState(TransactionState2.PREPARING);
                updateCardState(TransactionState2.AWAITING_CARD);
            } else {
                params.pollingTimeout = timeout;
                final NativeError result = transaction.start(params);
                ok = result == NativeError.None;
                // A transaction that reports itself started counts as success even if start
                // returned an error.
                if (transaction.started) {
                    ok = true;
                } else {
                    logger.log(TAG, Log.ERROR,
                        String.format("Card transaction %d -> Native refused start", id));
                }
            }
        }

        if (!abort) {
            // Each retry queues another START_NFC_TRANSACTION, which sleeps 800 ms first. In
            // cardFirst mode this branch is never taken, and the reader is started whenever a
            // session task exists.
            if (!ok && !cardFirst) {
                if (startRetries > 0) {
                    --startRetries;
                    synchronized (eventLock) {
                        enqueue(EVENT_START_NFC_TRANSACTION, null);
                        return true;
                    }
                }
                deliverResult(new TransactionResult2(TransactionResult.FAILED, ErrorCode.NATIVE_START_ERROR, null));
            } else {
                if (nativeTask != null) {
                    setState(STATE_WAITING_NFC);
                    nativeTask.enqueueCommand(COMMAND_START_READER, null);
                    return true;
                }
                deliverResult(new TransactionResult2(TransactionResult.FAILED, ErrorCode.UNKNOWN_ERROR, null));
            }
        }

        return false;
    }

    /**
     * Every state change goes through this method so that STARTING_NFC and WAITING_NFC always get
     * a fresh deadline 3000 ms from now.
     */
    public final void setState(final int value) {
        synchronized (stateLock) {
            switch (value) {
                case STATE_STARTING_NFC:
                case STATE_WAITING_NFC:
                    stateDeadline = System.currentTimeMillis() + 3000;
                    break;
                default:
                    break;
            }
            state = value;
        }
    }

    /**
     * Repeating the same state does nothing. With timing enabled, each stage logs the ms since
     * phaseStartTime and calls KernelListener.onFinished on the callback; AWAITING_CARD and
     * COMPLETED reset the timer.
     */
    public final void updateCardState(final TransactionState2 newState) {

        if (cardState != newState) {
            if (timingEnabled) {
                boolean doReset = false;
                String log = null;
                final long timeTook = System.currentTimeMillis()-phaseStartTime;
                KernelListener.Stage stage = null;
                switch (newState) {
                    case AWAITING_CARD:
                        stage = KernelListener.Stage.NATIVE_START;
                        log = "Card transaction %d -> Kernel time to start ms:%d";
                        doReset = true;
                        break;
                    case PREPROCESSING_CARD:
                        stage = KernelListener.Stage.CARD_PREPROCESSING;
                        log = "Card transaction %d -> Kernel time to pre-processing ms:%d";
                        break;
                    case PROCESSING_CARD:
                        stage = KernelListener.Stage.CARD_PROCESSING;
                        log = "Card transaction %d -> Kernel time to processing ms:%d";
                        break;
                    case CARD_CAN_BE_REMOVED:
                        stage = KernelListener.Stage.CARD_READ;
                        log = "Card transaction %d -> Kernel time to read card ms:%d";
                        break;
                    case COMPLETED:
                        stage = KernelListener.Stage.CARD_COMPLETE;
                        log = "Card transaction %d -> Kernel time to completed ms:%d";
                        doReset = true;
                        break;
                }

                if (log!=null) {
                    logger.log(TAG, Log.INFO, String.format(log,id, timeTook));
                }

                if (stage!=null) {
                    if (callback instanceof KernelListener) {
                        ((KernelListener) callback).onFinished();
                    }
                }

                if (doReset) {
                    phaseStartTime = 0;
                }
            }

            // The state becomes HAS_NFC only if the card is still on the reader when the read is
            // done, so releaseCard can later drop it back to IDLE.
            if (newState == TransactionState2.CARD_CAN_BE_REMOVED && nativeTask != null &&
                nativeTask.isTagConnected()) {
                setState(STATE_HAS_NFC);
            }
            final TransactionState2 old = cardState;
            cardState = newState;

            // COMPLETED is passed to the callback at most once until restart clears
            // completedReported. cardState is still updated even when that report is skipped.
            if (cardState!=TransactionState2.COMPLETED || !completedReported) {
                callback.onTransactionResult(id, old, cardState);
                if (cardState == TransactionState2.COMPLETED) {
                    completedReported = true;
                }
            }
        }
    }

    /**
     * Passes queued interrupt and disconnect events to the callback before the queue is cleared;
     * any other queued event is dropped without a callback.
     */
    public final void notifyPendingCallbacks() {
        synchronized (eventLock) {
            QueuedEvent event;

            for (int i = 0; i < pendingEvents.size(); ++i) {
                event = pendingEvents.get(i);

                switch (event.code) {
                    case EVENT_NFC_LOST:
                        callback.onSessionInterrupted(id);
                        break;
                    case EVENT_NFC_READER_DISABLED:
                        callback.onTagDisconnected();
                        break;
                }
            }
        }
    }

    /**
     * The ordering used by the sort in processEvents. Two state-update events sort with UNDEFINED
     * first and then by enum ordinal; any other pair compares equal.
     */
    public final class QueuedEvent implements Comparable {

        public int code;
        public Object payload;

        public QueuedEvent(final int code, final Object payload) {
            this.code = code;
            this.payload = payload;
        }

        @Override
        public final int compareTo(Object obj) {

            final QueuedEvent event = (QueuedEvent) obj;
            int result = 0;

            if (code == EVENT_UPDATE_TRANSACTION_STATE && code == event.code) {
                final TransactionState2 localtState = (TransactionState2) payload;
                final TransactionState2 remoteState = (TransactionState2) event.payload;

                if (localtState == TransactionState2.UNDEFINED) {
                    result = -1;
                } else if (remoteState == TransactionState2.UNDEFINED) {
                    result = 1;
                } else {
                    result = Integer.compare(localtState.ordinal(), remoteState.ordinal());
                }
            }

            return result;
        }
    }

    /**
     * The session task is handed to a LingerTask scheduled with delay 0, so attachNativeTask in a
     * later transaction can reuse it. This handover happens even if a result was already
     * delivered.
     */
    public final void deliverResult(TransactionResult2 result) {

        if (nativeTask!=null) {
            scheduler.schedule(new LingerTask(callback, nativeTask, logger, slot, id), 0);
            nativeTask = null;
        }

        // Marking the card state COMPLETED first means the listener receives the state change
        // before the result.
        if (completedReported == false) {
            updateCardState(TransactionState2.COMPLETED);
        }

        if (resultDelivered == false) {
            // The AID list from the last successful AID list exchange is attached to whatever
            // result is delivered.
            result.cardAids = aidList;

            boolean important = true;
            // The successful outcomes (AID list read, offline approval, go online) are not logged.
            // Every other outcome is logged at ERROR level.
            switch(result.outcome) {
                case AID_LIST_READ_OK:
                case OFFLINE_APPROVAL:
                case GO_ONLINE:
                    important = false;
                    break;
            }
            if (important) {
                final int sev = important ? Log.ERROR : Log.INFO;
                logger.log(TAG, sev,
                    String.format("Card transaction %d -> Passing result, outcome: %s reason:%s nfc:%s",
                    this.id, result.outcome, result.errorCode, result.nfcErrorCondition));
            }

            callback.onApduResponse(this.id, result);
            resultDelivered = true;
        }
    }

    /**
     * Sends one APDU through the current session task and returns the raw reply; an empty reply
     * means no session or a lost tag. With timing enabled, it counts exchanges and logs the total
     * time since the first one.
     */
    public final byte[] exchangeApdu(final byte[] bytes) {

        if (timingEnabled) {
            if (readCycleStartTime==0) {
                readCycleStartTime = System.currentTimeMillis();
                readCycleCount = 0;
            }
        }

        NfcSessionTask task = nativeTask;
        byte[] response = task!=null ? task.transceive(bytes, false) : new byte[0];

        if (timingEnabled) {
            if (readCycleStartTime!=0) {
                ++readCycleCount;
                final long totalTime = System.currentTimeMillis() - readCycleStartTime;
                logger.log(TAG, Log.INFO,
                    String.format("Card transaction %d -> Card read cycle %d total time %d",
                        id, readCycleCount, totalTime));

                if (callback instanceof KernelListener) {
                    ((KernelListener) callback).onFinished();
                }
            }
        }

        // An empty reply is treated as a tag disconnect. A non-empty reply to the AID list command
        // is parsed and stored for deliverResult.
        if (response.length > 0) {
            nfcError = null;
            if (Arrays.equals(bytes, CardCommands.AID_LIST_COMMAND)) {
                this.aidList = CardCommands.parseAidList(response);
            }
        } else {
            nfcError = NfcError.NFC_TAG_DISCONNECTED;
            logger.log(TAG, Log.WARN,
                String.format("Setting NFC_TAG_DISCONNECTED error condition code for Card transaction %d", this.id));
        }
        return response;
    }
}
