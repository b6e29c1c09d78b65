/*
 * Writes two entries into a caller-supplied map: the string "pin" under the worker's preference
 * key, and a deployment under a fixed integer key.
 */
package transaction;

import app.payment2.Deployment;
import app.transaction.KeyRotationWorker;
import java.util.Map;

public final class PinEntryParamsBuilder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Map<Object, Object>, kotlin.Unit> {
    public final Deployment defaultSource;

    /**
     * A null source is accepted here; the fallback is applied on each invoke.
     */
    public PinEntryParamsBuilder(Deployment source) {
        super(1);
        this.defaultSource = source;
    }

    @Override
    public final kotlin.Unit invoke(Map<Object, Object> map) {
        String str = "pin";
        map.put(KeyRotationWorker.preferenceKey, str);
        Integer deploymentKey = 546630987;
        Deployment source = this.defaultSource;
        // A null source is replaced by Deployment.SDK, so this key never maps to null; existing
        // values under either key are overwritten.
        map.put(deploymentKey, source == null ? Deployment.SDK : source);
        return kotlin.Unit.INSTANCE;
    }
}
