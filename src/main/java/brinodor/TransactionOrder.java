package brinodor;

import app.payment2.Transaction2;

import java.util.Comparator;

/**
 * Order of the transactions list: newest first, by timestamp. Transactions with the same timestamp
 * keep their relative order (the sort is stable).
 */
public final class TransactionOrder implements Comparator<Transaction2> {
    @Override
    public int compare(Transaction2 first, Transaction2 second) {
        return Long.compare(second.getTimestamp(), first.getTimestamp());
    }
}
