package app.base;

import app.operation.OperationBase;

/**
 * The transaction flow's backend operations base: an OperationBase (requests executed on the
 * flow's session, API error answers mapped by mapError).
 */
public abstract class BaseTransaction extends OperationBase {

    public BaseTransaction(int attempts) {
        super(attempts);
    }
}
