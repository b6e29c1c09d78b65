/*
 * Wraps one discovered tag's IsoDep channel for NfcSessionTask, handling connect with a timeout,
 * link checks, exchange and close. SecurityExceptions from the IsoDep calls are logged and
 * swallowed, while IOExceptions reach the caller, where NfcSessionTask.transceive retries them.
 * Sending on a dropped link reports NFC_TAG_DISCONNECTED to the listener, which NfcSessionTask
 * turns into a disconnect command.
 */
package nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public final class TagConnection {
    public int sessionId;
    public Tag tag;
    public ErrorListener listener;
    public IsoDep isoDep;
    /**
     * IsoDep timeout in milliseconds: 1000 from the constructor, applied on each connect.
     */
    public int timeout;
    public final Logger logger;

    /**
     * Skips closing when there is no IsoDep. A SecurityException is logged, but an IOException
     * from close passes to the caller.
     */
    public final void disconnect() throws IOException {
        try {
            if (this.isoDep != null) {
                this.isoDep.close();
            }
        } catch (SecurityException e) {
            this.logger.log("NfcTag failed with SecurityException when trying to disconnect", 5, e.getLocalizedMessage());
        }

    }

    /**
     * Does nothing if already connected, so a repeated call keeps the existing link; the timeout
     * is set right after connecting.
     */
    public final void connect() throws IOException {
        if (!this.isConnected()) {
            try {
                if (this.isoDep != null) {
                    this.isoDep.connect();
                }

                this.isoDep.setTimeout(this.timeout);
            } catch (SecurityException e) {
                this.logger.log("NfcTag (IsoDep) failed with SecurityException when tried to connect", 5, e.getLocalizedMessage());
            }

            this.isConnected();
        }

    }

    /**
     * False when there is no IsoDep or the platform throws SecurityException, so callers treat
     * either case as disconnected.
     */
    public final boolean isConnected() {
        try {
            return this.isoDep != null && this.isoDep.isConnected();
        } catch (SecurityException e) {
            this.logger.log("NfcTag (IsoDep.isConnected) failed with SecurityException", 5, e.getLocalizedMessage());
            return false;
        }

    }

    /**
     * Exchanges only on a live link; otherwise it notifies the listener and returns an empty
     * array, never null.
     */
    public final byte[] transceive(byte[] rapdu) throws IOException {
        byte[] transceiveData = new byte[0];
        if (this.isConnected()) {
            transceiveData = this.isoDep.transceive(rapdu);
            return transceiveData;
        } else {
            this.listener.onError(this.sessionId, NfcError.NFC_TAG_DISCONNECTED);
            return transceiveData;
        }
    }

    public TagConnection(int sessionId, NfcSessionTask errorListener, Tag tag, IsoDep isoDep, Logger logger) {
        this.sessionId = sessionId;
        this.listener = errorListener;
        this.tag = tag;
        this.isoDep = isoDep;
        this.timeout = 1000;
        this.logger = logger;
    }
}
