package config.flow;

import dh.Function1;
import eh.Lambda;
import app.payment2.Deployment;

import java.util.Map;

import tg.Unit;

/**
 * Records the deployment under key 546630987, the same key the terminal push filler fills with
 * BACKEND.
 */
public final class UserKeyFiller extends Lambda implements Function1 {
    public final Deployment deployment;

    public UserKeyFiller(Deployment deployment2) {
        super(1);
        this.deployment = deployment2;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Map) obj).put(546630987, this.deployment);
        return Unit.INSTANCE;
    }
}
