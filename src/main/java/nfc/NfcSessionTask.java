/*
 * Runs one NFC reader session as a repeating task that works through a FIFO queue of numbered
 * commands: 1 initialize the adapter, 2 enable reader mode, 3 disable it, 4 disconnect the tag, 5
 * report an interruption, 6 switch activity, 7 shut down. Callers add commands through
 * enqueueCommand under commandLock, and execute takes at most one per run. TagDiscoveryHandler,
 * installed by command 2, connects tags into currentTag under tagLock and queues command 5;
 * transceive then exchanges data with that tag. Outcomes go to the StateListener callback, and a
 * lost-tag error reported by a TagConnection is turned into command 4 instead of being forwarded.
 */
package nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.TagLostException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.task.Task2;

@SuppressLint("DefaultLocale")
public final class NfcSessionTask extends Task2 implements ErrorListener {
    /**
     * Guards pendingCommands; enqueueCommand, execute and shutdown all hold it.
     */
    public final Object commandLock = new Object();
    /**
     * Guards writes of currentTag and the calls that close it. transceive only copies the
     * reference under it.
     */
    public final Object tagLock = new Object();
    /**
     * Held weakly, so the activity can disappear at any time; the code checks isActivityGone
     * before its reader-mode calls.
     */
    public WeakReference<Activity> activityRef;
    public NfcAdapter nfcAdapter;
    /**
     * Volatile because the reader callback writes it while resetTagState reads it without tagLock.
     */
    public volatile TagConnection currentTag;
    public TagConnection lastTag;
    /**
     * Counts IOException retries within one top-level transceive call; it is reset to 0 when that
     * call returns.
     */
    public int retryCount;
    /**
     * Set by command 1 once an enabled adapter is found; command 2 refuses to run without it.
     */
    public boolean initialized;
    /**
     * True while reader mode is on. LingerTask shuts down at once if it is false when the
     * LingerTask is built.
     */
    public boolean readerEnabled;
    /**
     * Set by TagDiscoveryHandler after a successful connect. While it is true, each execute run
     * calls resetTagState and the task is not marked idle.
     */
    public volatile boolean tagConnected;
    public NfcAdapter.OnTagRemovedListener tagRemovedListener;

    /**
     * Receives all outcomes; LingerTask replaces it with itself in its constructor.
     */
    public StateListener callback;
    public final Logger logger;
    /**
     * Identifier from the constructor, shown in log lines; the callbacks in this class pass the
     * base class id instead.
     */
    public int sessionKey;

    @Override
    public final void onError(int session, NfcError error) {
        // A lost tag seen by a TagConnection is queued as command 4, so the disconnect happens on
        // the task's own run. Other errors are forwarded with this task's id.
        if (error == NfcError.NFC_TAG_DISCONNECTED) {
            this.enqueueCommand(4, null);
        } else {
            this.callback.onError(this.id, error);
        }

    }

    /**
     * Detects that a connected tag has gone away. If currentTag is set but no longer connected, it
     * notifies the callback, clears the flag, zeroes interval and drops the tag; a live tag is
     * left alone. With no tag at all it only clears the flag and interval, without a callback.
     */
    public final void resetTagState() {
        if (this.currentTag != null) {
            if (!this.currentTag.isConnected()) {
                this.callback.onTagDisconnected();
                this.tagConnected = false;
                this.interval = 0;
                this.currentTag = null;
            }
        } else {
            this.tagConnected = false;
            this.interval = 0;
        }

    }

    @Override
    public final void execute() {
        Command command = null;
        // Takes the head of the queue under the lock but runs it outside, so enqueueCommand is not
        // blocked while a command runs.
        synchronized(this.commandLock) {
            if (!this.pendingCommands.isEmpty()) {
                command = this.pendingCommands.get(0);
                this.pendingCommands.remove(0);
            }
        }

        if (command != null) {
            switch(command.type) {
            // Initialize: finds the default adapter through the activity's NFC system service and
            // requires it to be enabled. A second init answers NFC_ALREADY_INITIALIZED, and the
            // result always goes to onInitResult, with NONE on success.
            case 1:
                NfcError result = NfcError.NONE;
                if (this.initialized) {
                    result = NfcError.NFC_ALREADY_INITIALIZED;
                } else {
                    this.readerEnabled = false;
                    Activity activity = this.activityRef.get();
                    if (activity != null && !isActivityGone(activity)) {
                        NfcManager nfcManager = (NfcManager) activity.getSystemService("nfc");
                        if (nfcManager != null) {
                            this.nfcAdapter = nfcManager.getDefaultAdapter();
                            if (this.nfcAdapter != null) {
                                if (this.nfcAdapter.isEnabled()) {
                                    this.initialized = true;
                                } else {
                                    this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> Nfc not enabled: ", this.id, this.sessionKey));
                                    result = NfcError.NFC_NOT_ENABLED;
                                }
                            } else {
                                this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> failed to create adapter", this.id, this.sessionKey));
                                result = NfcError.NFC_NO_ADAPTER;
                            }
                        } else {
                            this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> no nfc device", this.id, this.sessionKey));
                            result = NfcError.NFC_NO_NFC;
                        }
                    }
                }

                this.callback.onInitResult(this.id, result);
                break;
            // Enable reader mode: needs a prior successful init, an adapter and a live activity.
            // If reader mode is already on, the callback just hears onReaderModeChanged again; any
            // other unmet condition logs the first failing reason and reports NFC_ENABLE_FAILED.
            case 2:
                Activity activity = this.activityRef.get();
                if (!this.initialized || this.readerEnabled || this.nfcAdapter == null || activity == null || isActivityGone(activity)) {
                    if (this.readerEnabled) {
                        this.callback.onReaderModeChanged();
                    } else {
                        String reason = "";
                        if (!this.initialized) {
                            reason = "Not initialized";
                        } else if (this.nfcAdapter == null) {
                            reason = "No adapter";
                        } else if (activity == null || isActivityGone(activity)) {
                            reason = "Activity gone";
                        }

                        this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> enable failed. %s", this.id, this.sessionKey, reason));
                        this.callback.onError(this.id, NfcError.NFC_ENABLE_FAILED);
                    }
                } else {
                    try {
                        activity = this.activityRef.get();
                        // Flags: NFC-A, NFC-B, skip NDEF check, no platform sounds.
                        this.nfcAdapter.enableReaderMode(activity, new TagDiscoveryHandler(this), 387, null);
                        // Set only after enableReaderMode returns, so an
                        // UnsupportedOperationException leaves the flag false.
                        this.readerEnabled = true;
                        this.callback.onReaderModeChanged();
                    } catch (UnsupportedOperationException e) {
                        this.callback.onError(this.id, NfcError.NFC_ENABLE_FAILED);
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                // Disable on request, with failures reported to the callback.
                this.disableReaderMode(false);
                break;
            // Disconnect: only a tag that is still connected is closed and announced with
            // onTagDisconnected; a stale reference is simply dropped.
            case 4:
                synchronized(this.tagLock) {
                    if (this.currentTag != null && this.currentTag.isConnected()) {
                        try {
                            this.currentTag.disconnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        this.currentTag = null;
                        this.callback.onTagDisconnected();
                    } else {
                        this.currentTag = null;
                    }

                    break;
                }
            // Queued by TagDiscoveryHandler after a connect, so the callback hears
            // onSessionInterrupted from this task's run instead of from the reader callback.
            case 5:
                this.callback.onSessionInterrupted(this.id);
                break;
            // Switch activity: a different, live activity replaces the weak reference. Reader mode
            // is first turned off for the old activity, with errors suppressed, and this command
            // does not turn it back on.
            case 6:
                Activity newActivity = (Activity) command.argument;
                if (newActivity != this.activityRef.get() && !isActivityGone(newActivity)) {
                    if (this.readerEnabled) {
                        this.disableReaderMode(true);
                    }

                    this.activityRef = new WeakReference<>(newActivity);
                }
                break;
            // Shutdown request; LingerTask sends this one.
            case 7:
                this.shutdown();
                break;
            }
        } else if (!this.tagConnected) {
            this.idle = true;
        }

        // While a tag is connected, every run checks whether it has gone away.
        if (this.tagConnected) {
            this.resetTagState();
        }

    }

    /**
     * Null counts as gone, so callers can pass the result of a WeakReference lookup directly.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public final void shutdown() {
        super.shutdown();
        synchronized(this.commandLock) {
            this.pendingCommands.clear();
            this.interval = 0;
        }

        this.tagConnected = false;
        synchronized(this.tagLock) {
            if (this.currentTag != null && this.currentTag.isConnected()) {
                try {
                    this.currentTag.disconnect();
                } catch (IOException e) {
                    this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> shutdown disconnectCurrentTag failed with exception", this.id, this.sessionKey));
                    e.printStackTrace();
                }
            }

        }

        if (this.readerEnabled && this.nfcAdapter != null && this.activityRef != null && !isActivityGone(this.activityRef.get())) {
            try {
                this.nfcAdapter.disableReaderMode(this.activityRef.get());
            } catch (UnsupportedOperationException e) {
                this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> shutdown disableReaderMode failed with exception", this.id, this.sessionKey));
                e.printStackTrace();
            }
        }

    }

    @Override
    public final boolean isRepeating() {
        return true;
    }

    /**
     * Appends under commandLock so work can be queued from any thread, then calls wakeUp; commands
     * run in the order they were added.
     */
    public final void enqueueCommand(int type, Activity argument) {
        synchronized(this.commandLock) {
            this.pendingCommands.add(new Command(type, argument));
        }

        this.wakeUp();
    }

    /**
     * Closes the current tag first, whether or not it is connected, then turns reader mode off for
     * the current activity. If reader mode is off, or the adapter or activity is missing, it logs
     * and clears readerEnabled anyway, reporting NFC_DISABLE_FAILED unless suppressError is true.
     * On success it clears the flag and calls onReaderModeChanged.
     */
    public final void disableReaderMode(boolean suppressError) {
        synchronized(this.tagLock) {
            if (this.currentTag != null) {
                try {
                    this.currentTag.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        Activity activity = this.activityRef.get();
        if (!this.readerEnabled || this.nfcAdapter == null || activity == null || isActivityGone(activity)) {
            String reason = "";
            if (!this.readerEnabled) {
                reason = "Not enabled";
            } else if (this.nfcAdapter == null) {
                reason = "No adapter";
            } else if (activity != null && !isActivityGone(activity)) {
                if (isActivityGone(activity)) {
                    reason = "Activity gone";
                }
            } else {
                reason = "No activity";
            }

            this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> disable failed. %s", this.id, this.sessionKey, reason));
            this.readerEnabled = false;
            if (!suppressError) {
                this.callback.onError(this.id, NfcError.NFC_DISABLE_FAILED);
            }
        } else {
            try {
                this.nfcAdapter.disableReaderMode(activity);
                this.readerEnabled = false;
                this.callback.onReaderModeChanged();
            } catch (UnsupportedOperationException e) {
                if (!suppressError) {
                    this.callback.onError(this.id, NfcError.NFC_DISABLE_FAILED);
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * TagDiscoveryHandler checks this so that it ignores new tags while one is live.
     */
    public final boolean isTagConnected() {
        synchronized(this.tagLock) {
            return this.currentTag != null && this.currentTag.isConnected();
        }
    }

    /**
     * Sends rapdu to the current tag and returns the reply, or an empty array when there is no tag
     * or the exchange fails, so callers never get null. Lost-tag and security failures are
     * reported as NFC_TAG_DISCONNECTED without a retry. An IOException is retried by recursion
     * with isRetry true: retryCount climbs 0, 1, 2, 3, so the fourth failure in a row reports
     * NFC_IO_ERROR, and the outermost call resets retryCount to 0.
     */
    public final byte[] transceive(byte[] rapdu, boolean isRetry) {
        TagConnection connection;
        // The exchange runs outside the lock, so a slow transceive does not block code that closes
        // the tag.
        synchronized(this.tagLock) {
            connection = this.currentTag;
        }

        byte[] response = null;
        if (connection != null) {
            try {
                response = connection.transceive(rapdu);
            } catch (TagLostException e) {
                this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> send failed with TagLostException", this.id, this.sessionKey));
                this.callback.onError(this.id, NfcError.NFC_TAG_DISCONNECTED);
            } catch (SecurityException e) {
                this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> send failed with SecurityException", this.id, this.sessionKey));
                this.callback.onError(this.id, NfcError.NFC_TAG_DISCONNECTED);
            } catch (IOException e) {
                this.logger.log(TAG, 6, String.format("NfcSessionTask %d for %d -> Tag IOException. Retry attempts:%d", this.id, this.sessionKey, this.retryCount));
                if (this.retryCount >= 3) {
                    this.callback.onError(this.id, NfcError.NFC_IO_ERROR);
                    response = null;
                } else {
                    ++this.retryCount;
                    response = this.transceive(rapdu, true);
                }
            }
        }

        byte[] byteResponse = response != null ? response : new byte[0];
        if (!isRetry) {
            this.retryCount = 0;
        }

        return byteResponse;
    }

    /**
     * Starts the session by queueing command 1, so initialization is the first command run.
     */
    public NfcSessionTask(StateListener callback, Activity activity, Logger logger, int sessionId) {
        super(null, 0, "NfcSessionTask");
        // Must come before enqueueCommand below, which adds to this list.
        this.pendingCommands = new ArrayList<>();
        this.nfcAdapter = null;
        this.currentTag = null;
        this.lastTag = null;
        this.initialized = false;
        this.readerEnabled = false;
        // Passed to NfcAdapter.ignore for tags without IsoDep; its callback takes no action.
        this.tagRemovedListener = new NfcAdapter.OnTagRemovedListener() {
            @Override
            public final void onTagRemoved() {
                String tag = TAG;
            }
        };

        this.logger = logger;
        this.sessionKey = sessionId;
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.enqueueCommand(1, null);
    }

    /**
     * Commands waiting to run, oldest first; after construction it is accessed under commandLock.
     */
    public final ArrayList<Command> pendingCommands;
    public static final String TAG = NfcSessionTask.class.getSimpleName();

    /**
     * One queued request: type is the command number that execute switches on. Only command 6
     * reads argument, as the new Activity.
     */
    public static final class Command {
        public int type;
        public Object argument;

        public Command(int commandType, Activity object) {
            this.type = commandType;
            this.argument = object;
        }
    }
}
