/*
 * Reader-mode callback that NfcSessionTask installs with enableReaderMode; it turns each
 * discovered tag into the session's current TagConnection. While a tag is connected, later tags
 * are logged and ignored. An IsoDep tag is connected and, on success, marks the session connected
 * and queues command 5. Connect failures and tags without IsoDep are reported to the session's
 * callback with the session key.
 */
package nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public final class TagDiscoveryHandler implements NfcAdapter.ReaderCallback {
    public final NfcSessionTask session;

    @Override
    public final void onTagDiscovered(Tag tag) {
        // Only one tag at a time: a new discovery never replaces a live connection.
        if (this.session.isTagConnected()) {
            this.session.logger.log(NfcSessionTask.TAG, 5, String.format("NfcSessionTask %d for %d -> already connected. Ignoring tag: %s", this.session.id, this.session.sessionKey, tag.toString()));
        } else {
            synchronized(this.session.tagLock) {
                // Drops a reference to a tag that is no longer connected, without closing it.
                if (this.session.currentTag != null) {
                    this.session.currentTag = null;
                }

            }

            IsoDep isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                TagConnection connection;
                // The new connection is published under tagLock before connecting, so transceive
                // and the disconnect paths see it.
                synchronized(this.session.tagLock) {
                    connection = new TagConnection(this.session.id, this.session, tag, isoDep, this.session.logger);
                    this.session.currentTag = connection;
                    this.session.lastTag = connection;
                }

                try {
                    connection.connect();
                    // On success the session is marked connected and interval is set to 200.
                    // resetTagState runs once, which also clears a connect that silently failed
                    // through a SecurityException, and command 5 then reaches the callback from
                    // the task's run.
                    this.session.tagConnected = true;
                    this.session.interval = 200;
                    this.session.resetTagState();
                    this.session.enqueueCommand(5, null);
                    return;
                } catch (TagLostException e) {
                    this.session.logger.log(NfcSessionTask.TAG, 6, String.format("NfcSessionTask %d for %d -> connect failed with TagLostException", this.session.id, this.session.sessionKey));
                    this.session.callback.onError(this.session.sessionKey, NfcError.NFC_TAG_DISCONNECTED);
                    return;
                } catch (IOException e) {
                    this.session.logger.log(NfcSessionTask.TAG, 6, String.format("NfcSessionTask %d for %d -> connect failed with IOException", this.session.id, this.session.sessionKey));
                    this.session.callback.onError(this.session.sessionKey, NfcError.NFC_CONNECT_FAILED);
                    return;
                }
            }

            // Reached only for a tag with no IsoDep: the adapter is told to ignore it with a 60000
            // ms debounce before NFC_WRONG_TAG_TYPE is reported.
            NfcAdapter adapter = this.session.nfcAdapter;
            if (adapter != null) {
                adapter.ignore(tag, 60000, this.session.tagRemovedListener, null);
            }

            this.session.callback.onError(this.session.sessionKey, NfcError.NFC_WRONG_TAG_TYPE);
        }

    }

    public TagDiscoveryHandler(NfcSessionTask session) {
        this.session = session;
    }
}
