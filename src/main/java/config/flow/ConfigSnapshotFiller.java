/*
 * Fills a map with the captured transaction's session label, the validFrom of its session limits
 * boxed as a Long, and the deployment, each under a fixed integer key. ConfigStore.handleIntent
 * enqueues it only when the stored config is pending.
 */
package config.flow;

import app.payment2.Deployment;
import app.payment3.Transaction2;

import java.util.Map;


public final class ConfigSnapshotFiller extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Deployment deployment;
    public final Transaction2 transaction;

    public ConfigSnapshotFiller(Transaction2 transaction2, Deployment deployment2) {
        super(1);
        this.transaction = transaction2;
        this.deployment = deployment2;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        map.put(-1446636699, this.transaction.session.label);
        map.put(1123091539, Long.valueOf(this.transaction.session.limits.validFrom));
        map.put(546630987, this.deployment);
        return kotlin.Unit.INSTANCE;
    }
}
