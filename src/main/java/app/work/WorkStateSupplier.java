/*
 * Derives Preferences from the worker's registry and its state name via
 * ConstraintUtils.toUniqueName with the flag true, the counterpart of UniqueWorkNameSupplier's
 * call on the plain name.
 */
package app.work;

import app.layout.constraint.ConstraintUtils;

public final class WorkStateSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final WorkerBase this_$receiver;

    public WorkStateSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Object invoke() {
        return ConstraintUtils.toUniqueName(this.this_$receiver.registry, this.this_$receiver.getStateName(), true);
    }
}
