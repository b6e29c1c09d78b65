package config.flow;

import app.flow2.SubTask;
import kotlin.jvm.functions.Function2;
import transaction.Transaction2;
import transaction2.Signal;

/**
 * A test of a Transaction2 against the listener the config flow's task currently runs (ResultMapper
 * applies it to each transaction with the store's current listener): true keeps the transaction.
 */
public interface TransactionFilter extends Function2<Transaction2, SubTask<Session, Signal>, Boolean> {
}
