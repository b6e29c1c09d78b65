/*
 * Two-argument function that casts its first argument to an AuthMethod and its second to a String,
 * then returns a new PublicKeyOperation built from that method; other argument types throw
 * ClassCastException.
 */
package app.core;

import app.mapping.PublicKeyOperation;

public final class AuthFlowFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AuthFlowFactory instance = new AuthFlowFactory();

    public AuthFlowFactory(){
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second){
        AuthMethod method = (AuthMethod) first;
        String keyPrefix = (String) second;
        return new PublicKeyOperation(method);
    }
}
