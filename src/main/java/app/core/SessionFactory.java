/*
 * The strategy that AuthStrategyFactory pairs with JWT: given an AuthMethod and a token-type
 * string, it builds a PublicKeyRequest from the two.
 */
package app.core;

import app.mapping.PublicKeyRequest;

public final class SessionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SessionFactory INSTANCE = new SessionFactory();

    public SessionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object input, Object tokenType) {
        AuthMethod method = (AuthMethod) input;
        String type = (String) tokenType;
        return new PublicKeyRequest(method, type);
    }
}
