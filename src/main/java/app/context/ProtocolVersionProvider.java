package app.context;

import version.Version;

/**
 * Supplies the value shown as args[8] in the ClientInfo label, built from kotlin.KotlinVersion.CURRENT.
 */
public final class ProtocolVersionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final ProtocolVersionProvider INSTANCE = new ProtocolVersionProvider();

    public ProtocolVersionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        kotlin.KotlinVersion current = kotlin.KotlinVersion.CURRENT;
        return new Version(Integer.valueOf(current.getMajor()), Integer.valueOf(current.getMinor()), Integer.valueOf(current.getPatch()));
    }
}
