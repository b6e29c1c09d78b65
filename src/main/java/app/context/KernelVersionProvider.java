/*
 * Lazy initializer that parses Kernel.VERSION_INFO with VersionUtils.parseVersionOrNull;
 * ClientInfo shows the result as the "knl" entry of its label.
 */
package app.context;

import io.renbeza.kernelwrapper.Kernel;

public final class KernelVersionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final KernelVersionProvider INSTANCE = new KernelVersionProvider();

    public KernelVersionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return VersionUtils.parseVersionOrNull(Kernel.VERSION_INFO);
    }
}
