/*
 * Relays an NfcSessionTask's events to a SessionListener until this task's second run, then shuts
 * the session down. The constructor installs itself as the session's callback, so tag-disconnect
 * and error events arrive here and are forwarded; reader-mode, interruption and init events are
 * dropped. Shutdown sends command 7 to the session under lock and then detaches it, so the session
 * stops on its own run.
 */
package nfc;

import android.annotation.SuppressLint;

import app.task.Task2;

@SuppressLint("DefaultLocale")
public final class LingerTask extends Task2 implements StateListener {
    /**
     * Guards the session field, which shutdown clears while the constructor or execute may also be
     * acting on it.
     */
    public final Object lock = new Object();
    public NfcSessionTask session = null;
    public int sessionKey;
    public SessionListener listener;
    /**
     * Cleared by the first execute run; the next run sees it false and shuts down.
     */
    public boolean active = true;

    public LingerTask(SessionListener listener, NfcSessionTask session, Logger logger, int id, int sessionKey) {
        super(null, id, "NfcLingerTask");
        this.listener = listener;
        this.sessionKey = sessionKey;
        if (session != null) {
            synchronized(this.lock) {
                this.session = session;
                session.callback = this;
                // If reader mode is already off, shut down at once instead of waiting for execute.
                if (!session.readerEnabled) {
                    this.shutdown();
                }
            }
        }
    }

    @Override
    public final void onTagDisconnected() {
        SessionListener listener = this.listener;
        if (listener != null) {
            listener.onTagDisconnected();
        }
    }

    @Override
    public final void onReaderModeChanged() {
    }

    @Override
    public final void onSessionInterrupted(int session) {
    }

    @Override
    public final void onError(int session, NfcError error) {
        ErrorListener listener = this.listener;
        if (listener != null) {
            // Forwards under this task's sessionKey in place of the id the session passed in.
            listener.onError(this.sessionKey, error);
        }
    }

    @Override
    public final void onInitResult(int session, NfcError result) {
    }

    // The first run only clears the flag; any later run shuts the task down.
    @Override
    public final void execute() {
        if (!this.active) {
            synchronized(this.lock) {
                this.shutdown();
            }
        }

        this.active = false;
    }

    @Override
    public final void shutdown() {
        synchronized(this.lock) {
            NfcSessionTask session = this.session;
            if (session != null) {
                // Command 7 makes the session shut itself down on its next run. Nulling the field
                // means a repeated shutdown sends nothing more.
                session.enqueueCommand(7, null);
                this.session = null;
            }
        }

        super.shutdown();
    }

    @Override
    public final boolean isRepeating() {
        return true;
    }
}
