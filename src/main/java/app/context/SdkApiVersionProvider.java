/*
 * Lazy initializer that parses SdkVersions.current with VersionUtils.parseVersionOrNull;
 * ClientInfo shows the result as the "pin" entry of its label.
 */
package app.context;

import pin.SdkVersions;

public final class SdkApiVersionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final SdkApiVersionProvider INSTANCE = new SdkApiVersionProvider();

    public SdkApiVersionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return VersionUtils.parseVersionOrNull(SdkVersions.current);
    }
}
