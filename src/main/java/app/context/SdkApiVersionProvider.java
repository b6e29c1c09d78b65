package app.context;

import pin.SdkVersions;

/**
 * Supplies the "pin:" entry of the ClientInfo label from SdkVersions.current.
 */
public final class SdkApiVersionProvider extends eh.l_2 implements dh.a_2 {

    public static final SdkApiVersionProvider INSTANCE = new SdkApiVersionProvider();

    public SdkApiVersionProvider() {
        super(0);
    }

    @Override
    public final Object b() {
        return VersionUtils.parseVersionOrNull(SdkVersions.current);
    }
}
