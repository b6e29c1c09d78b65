/*
 * Builds a KeyCache for an AuthMethod together with its Function2 strategy: SessionFactory's
 * shared instance for JWT and AuthFlowFactory's instance for PASSWORD.
 */
package app.core;

import app.context.SdkContextImpl;
import kotlin.NoWhenBranchMatchedException;

public final class AuthStrategyFactory {
    public static final KeyCache create(SdkContextImpl context, AuthMethod method) {
        kotlin.jvm.functions.Function2 strategy;
        switch (method) {
            case JWT:
                strategy = SessionFactory.INSTANCE;
                break;
            case PASSWORD:
                strategy = AuthFlowFactory.instance;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new KeyCache(context, method, strategy);
    }
}
