/*
 * One-argument function that reads the current config data from a Session through
 * holder.data.current. It keeps no state, so the shared INSTANCE is reused.
 */
package config.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigDataAccessor
extends Lambda
implements Function1 {
    public static final ConfigDataAccessor INSTANCE = new ConfigDataAccessor();

    public ConfigDataAccessor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return ((Session) o).holder.data.current;
    }
}
