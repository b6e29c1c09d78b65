/*
 * A runtime exception that carries a Tag2 scope. setScope stores the scope and getTag returns it,
 * so the ScopeHolder default getScope returns the same value. The constructor builds a lazy value
 * that points to this exception and discards it.
 */
package app.sdk.action;

import app.tag.Tag2;

public final class ScopedException extends RuntimeException implements ScopeHolder {

    /**
     * Null until setScope is called, so getTag and getScope return null before then.
     */
    public Tag2 scope;

    public ScopedException(String message) {
        super(message);
        // Lazy reference to this exception; the result is not kept.
        final class SelfReference extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SelfReference() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ScopedException.this;
            }
        }
        kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SelfReference());
    }

    @Override
    public final void setScope(Tag2 scope) {
        this.scope = scope;
    }

    @Override
    public final Tag2 getTag() {
        return scope;
    }
}
