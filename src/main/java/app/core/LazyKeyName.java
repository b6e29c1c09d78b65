/*
 * Supplies a key name on demand: the fixed name when one was given, otherwise the record id of the
 * session's current transaction, or null when there is none. The fallback is looked up at each
 * invoke, so it follows whichever transaction is current then.
 */
package app.core;

import app.context.SessionHost;
import app.payment3.Transaction2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyKeyName extends Lambda implements Function0 {
    public final String name;

    public final SessionHost session;

    public LazyKeyName(SessionHost sessionHost, String name) {
        super(0);
        this.name = name;
        this.session = sessionHost;
    }

    @Override
    public final Object invoke() {
        String str = this.name;

        if (str == null) {
            Transaction2 client_transaction = this.session.getAppState().getTransaction();
            return client_transaction != null ? client_transaction.record.id : null;
        }
        return str;
    }
}
