/*
 * Fills a caller-supplied map with a transaction's metadata under fixed integer keys: the optional
 * transaction id, the deployment entity and settings read from the host transaction.
 */
package transaction;

import app.parser.ResponseMappers;
import app.payment2.Deployment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;
import java.util.UUID;

public final class MetadataMapFiller extends Lambda implements Function1 {

    public final UUID $transactionId;

    public final Deployment $entity;

    public final Transaction2 $host;

    public MetadataMapFiller(UUID uuid, Deployment deployment, Transaction2 transactionContext) {
        super(1);
        this.$transactionId = uuid;
        this.$entity = deployment;
        this.$host = transactionContext;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map2 = (Map) obj;
        // A null id leaves its key out of the map rather than storing null.
        if (this.$transactionId != null) {
            map2.put(Integer.valueOf(1995353649), this.$transactionId);
        }
        map2.put(Integer.valueOf(546630987), this.$entity);
        map2.put(Integer.valueOf(546630987), this.$host.getFlow().getEntity());
        // Settings are read from the host when invoked, so they reflect its state at fill time.
        map2.put(Integer.valueOf(836286606), ResponseMappers.getSettings(this.$host));
        return Unit.INSTANCE;
    }
}
