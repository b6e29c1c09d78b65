package transaction;

import app.payment2.Descriptor;
import app.payment3.OperatorSession;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The card applications the kernel may offer when the transaction names none: those the session
 * configuration lists, or else every card scheme of the active operator. Null when neither is set.
 */
public final class EntriesProvider extends Lambda<Collection<Descriptor>> implements Function0<Collection<Descriptor>> {
    public final TransactionFlow flow;

    public EntriesProvider(TransactionFlow flow) {
        super(0);
        this.flow = flow;
    }

    @Override
    public final Collection<Descriptor> invoke() {
        Collection<Descriptor> applications = flow.getApplications();
        if (applications != null) {
            return applications;
        }
        OperatorSession session = flow.host.getOperatorSessions().getActive();
        return session != null ? new ArrayList<>(session.operator.entries.values()) : null;
    }
}
