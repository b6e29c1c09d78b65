package query;

import app.font.FontUtils;
import app.payment2.Deployment;

import java.util.UUID;

/**
 * Names one transaction to fetch from the backend: its id, and the deployment the session that
 * asks for it runs in (TransactionManager.fetchTransaction).
 */
public final class TransactionQuery {

    public final UUID id;

    public final Deployment deployment;

    public TransactionQuery(UUID id, Deployment deployment) {
        this.id = id;
        this.deployment = deployment;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{id, deployment}, false);
    }
}
