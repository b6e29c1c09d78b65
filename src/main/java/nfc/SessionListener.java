/*
 * Extends StateListener with session-end, timeout, APDU-response and transaction-result callbacks;
 * LingerTask forwards tag and error events to it.
 */
package nfc;

public interface SessionListener extends StateListener {
    void onSessionEnded(int session);

    void onTimeout(int session);

    void onApduResponse(int session, TransactionResult2 response);

    void onTransactionResult(int session, TransactionState2 response, TransactionState2 statusInfo);
}
