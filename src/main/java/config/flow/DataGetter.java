/*
 * Takes a Session and returns the policy held at its config.terminal; the shared INSTANCE is a
 * one-argument function.
 */
package config.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DataGetter extends Lambda implements Function1 {
    public final static DataGetter INSTANCE = new DataGetter();

    public DataGetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Session) obj).config.terminal.policy;
    }
}
