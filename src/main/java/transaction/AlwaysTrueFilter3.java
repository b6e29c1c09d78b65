/*
 * Shared one-argument predicate that ignores its input and always returns true, for callers that
 * need a filter accepting everything.
 */
package transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFilter3 extends Lambda implements Function1 {
    public static final AlwaysTrueFilter3 INSTANCE = new AlwaysTrueFilter3();
    public AlwaysTrueFilter3() {
        super(1);
    }
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return Boolean.TRUE;
    }
}
