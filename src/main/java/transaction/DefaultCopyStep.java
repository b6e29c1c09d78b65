/*
 * Copies a transaction so that the event carried by an Attach event is stored on it, leaving every
 * other field at the copy defaults.
 */
package transaction;

public final class DefaultCopyStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DefaultCopyStep INSTANCE = new DefaultCopyStep();

    public DefaultCopyStep() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The -1 and 2 at the end are the copy helper's default masks; keep them in step with the
        // position of the event argument if that slot moves.
        return Transaction2.copyWith$default((Transaction2) obj, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, ((Event.Attach) obj2).event, null, -1, 2);
    }
}
