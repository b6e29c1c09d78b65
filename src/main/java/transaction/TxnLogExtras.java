/*
 * Adds the log extras for transaction events to a mutable map: a type entry of "txn" and the
 * deployment that produced the event.
 */
package transaction;

import app.payment2.Deployment;
import app.transaction.KeyRotationWorker;

import java.util.Map;

public final class TxnLogExtras extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Deployment source;

    public TxnLogExtras(Deployment deployment) {
        super(1);
        this.source = deployment;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        KeyRotationWorker.companion.getClass();
        map.put(KeyRotationWorker.TYPE_KEY, "txn");
        Deployment deployment = this.source;
        // A null deployment is logged as Deployment.SDK, so this entry is never null; an existing
        // value under the same key is overwritten.
        map.put(Integer.valueOf(546630987), deployment == null ? Deployment.SDK : deployment);
        return kotlin.Unit.INSTANCE;
    }
}
