/*
 * Lazy initializer returning a fixed Version built from 0, 5 and "7"; ClientInfo shows it as the
 * "ssg:" entry of its label.
 */
package app.context;

import version.Version;

public final class DefaultSdkApiVersion extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final DefaultSdkApiVersion INSTANCE = new DefaultSdkApiVersion();

    public DefaultSdkApiVersion() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Version(Integer.valueOf(0), Integer.valueOf(5), "7");
    }
}
