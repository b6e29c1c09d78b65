/*
 * Failure codes for NFC adapter, reader-mode and tag operations, delivered through
 * ErrorListener.onError.
 */
package nfc;

public enum NfcError {
    NONE,
    NFC_ALREADY_INITIALIZED,
    NFC_NO_NFC,
    NFC_NO_ADAPTER,
    NFC_NOT_ENABLED,
    NFC_CONNECT_FAILED,
    NFC_ENABLE_FAILED,
    NFC_TAG_DISCONNECTED,
    NFC_IO_ERROR,
    NFC_DISABLE_FAILED,
    NFC_WRONG_TAG_TYPE,
    NFC_NOT_RESPONDING,
}
