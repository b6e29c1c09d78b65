/*
 * Creates a subscription for the worker's table name, passing the result of
 * CoreUtils.getEnabledOrNull on the worker's registry. A new subscription is built on every call.
 */
package app.work;

import app.layout.CoreUtils;
import app.parser.ResponseMappers;

public final class WorkStatusProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final WorkerBase this_$receiver;

    public WorkStatusProvider(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription(this.this_$receiver.getTableName(), CoreUtils.getEnabledOrNull(this.this_$receiver.registry));
    }
}
