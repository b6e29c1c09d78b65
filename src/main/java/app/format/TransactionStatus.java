/*
 * Lists the transaction outcomes. allStatuses returns a new array of all seven values, in
 * declaration order, on each call.
 */
package app.format;

public enum TransactionStatus {
	PROCESSING, COMPLETED, DECLINED, REJECTED, CANCELLED, FAILED, UNKNOWN;

	public static final TransactionStatus[] allStatuses() {
		return new TransactionStatus[]{PROCESSING, COMPLETED, DECLINED, REJECTED, CANCELLED, FAILED, UNKNOWN};
	}
}
