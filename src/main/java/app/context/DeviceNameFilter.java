package app.context;

/**
 * Matches the device names ClientInfo drops before joining them: blank ones.
 */
public final class DeviceNameFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final DeviceNameFilter INSTANCE = new DeviceNameFilter();

    public DeviceNameFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object name) {
        return kotlin.text.StringsKt.isBlank((String) name);
    }
}
