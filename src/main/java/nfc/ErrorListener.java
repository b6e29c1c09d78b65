/*
 * Callback for NfcError reports, tagged with the id of the reporting session.
 */
package nfc;

public interface ErrorListener {
    void onError(int session, NfcError error);
}
