/*
 * Lazy initializer returning a fixed Version built from 1, 3 and "0"; ClientInfo shows it as the
 * "cli:" entry of its label.
 */
package app.context;

import version.Version;

public final class SdkVersionDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final SdkVersionDefault INSTANCE = new SdkVersionDefault();

    public SdkVersionDefault() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Version(Integer.valueOf(1), Integer.valueOf(3), "0");
    }
}
