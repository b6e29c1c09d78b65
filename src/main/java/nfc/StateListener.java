/*
 * Callbacks an NfcSessionTask reports through: errors, plus interruption, reader-mode,
 * tag-disconnect and init results.
 */
package nfc;

public interface StateListener extends ErrorListener {

    void onSessionInterrupted(int session);

    void onReaderModeChanged();

    void onTagDisconnected();

    void onInitResult(int session, NfcError result);
}
