/*
 * Returns the captured value's magnitude, signed by the worker's readBoolean().
 */
package app.work;

public final class SignedDelayValue extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int $value;
    public final WorkerBase this_$receiver;

    public SignedDelayValue(int i, WorkerBase worker) {
        super(0);
        this.$value = i;
        this.this_$receiver = worker;
    }

    @Override
    public final Object invoke() {
        // Example: -7 gives 7, returned as -7 when readBoolean() is true. Integer.MIN_VALUE stays
        // negative, because Math.abs cannot flip it.
        int i = Math.abs(this.$value);
        return Integer.valueOf(this.this_$receiver.readBoolean() ? -i : i);
    }
}
