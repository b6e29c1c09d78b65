/*
 * Converts the worker's name with ConstraintUtils.toWorkName on each invocation, so a changed name
 * shows up in the next result.
 */
package app.work;

import app.layout.constraint.ConstraintUtils;

public final class WorkNameSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final WorkerBase this_$receiver;

    public WorkNameSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Object invoke() {
        return ConstraintUtils.toWorkName(this.this_$receiver.getName());
    }
}
