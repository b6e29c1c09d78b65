/*
 * Derives Preferences for the worker by passing its registry and name to
 * ConstraintUtils.toUniqueName with the flag false. WorkStateSupplier makes the same call with the
 * state name and true.
 */
package app.work;

import app.layout.constraint.ConstraintUtils;

public final class UniqueWorkNameSupplier extends kotlin.jvm.internal.Lambda<preference.Preferences> implements kotlin.jvm.functions.Function0<preference.Preferences> {

    public final WorkerBase this_$receiver;

    public UniqueWorkNameSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final preference.Preferences invoke() {
        return ConstraintUtils.toUniqueName(this.this_$receiver.registry, this.this_$receiver.getName(), false);
    }
}
