/*
 * Supplies the flow's read-until setting as the first non-null of the delegate's snapshot and the
 * host defaults, falling back to ReadUntil.current; each call looks these values up again.
 */
package transaction;

import app.callback.ReadUntil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigLookup extends Lambda<app.callback.ReadUntil> implements Function0<ReadUntil> {
    public final TransactionFlow $flow;

    public ConfigLookup(TransactionFlow $flow) {
        super(0);
        this.$flow = $flow;
    }

    @Override
    public final ReadUntil invoke() {
        ReadUntil readUntil = this.$flow.delegate.getSnapshot();
        if (readUntil == null) {
            readUntil = this.$flow.hostConfig.getDefaults().getReadUntil();
            if (readUntil == null) {
                readUntil = ReadUntil.current;
            }
        }
        return readUntil;
    }
}
