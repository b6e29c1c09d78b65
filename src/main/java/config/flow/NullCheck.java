/*
 * Three-argument predicate that casts its first argument to Session and answers whether that
 * session's data is null; the other two arguments are ignored.
 */
package config.flow;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NullCheck extends Lambda implements Function3 {
    public final static NullCheck INSTANCE = new NullCheck();

    public NullCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Session session = (Session) obj;
        return session.data == null;
    }
}
