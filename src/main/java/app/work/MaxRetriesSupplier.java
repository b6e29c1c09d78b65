package app.work;

/**
 * The most attempts a worker with limited retries makes: the session's retry count.
 */
public final class MaxRetriesSupplier extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {

    public final WorkerBase this_$receiver;

    public MaxRetriesSupplier(WorkerBase worker) {
        super(0);
        this.this_$receiver = worker;
    }

    @Override
    public final Integer invoke() {
        return Integer.valueOf(this.this_$receiver.registry.getRetryCount());
    }
}
