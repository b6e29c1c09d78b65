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

    /** execute under the name the kernel host runs its filtered requests by (executeRecovering). */
    public static Object runRequest(OperationBase operations, app.flow2.Context2 context, api.BaseRequest request, kotlin.jvm.functions.Function1 onApiError) {
        return executeRecovering(operations, context, request, onApiError);
    }
}
