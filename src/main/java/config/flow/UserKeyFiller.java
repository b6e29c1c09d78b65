/*
 * Writes the Deployment given at construction into the map it receives, under a fixed integer key.
 * ConfigStore.handleIntent enqueues one on the overlay scheduler.
 */
package config.flow;

import app.payment2.Deployment;

import java.util.Map;


public final class UserKeyFiller extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Deployment deployment;

    public UserKeyFiller(Deployment deployment2) {
        super(1);
        this.deployment = deployment2;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Map) obj).put(546630987, this.deployment);
        return kotlin.Unit.INSTANCE;
    }
}
