/*
 * Joins the worker's name and its tag's base name with a dot, so name "upload" and base name
 * "daily" give "upload.daily".
 */
package app.work;

public final class WorkTagSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final WorkerBase this_$receiver;

    public WorkTagSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Object invoke() {
        return (this.this_$receiver.getName() + "." + this.this_$receiver.getTag().baseName());
    }
}
